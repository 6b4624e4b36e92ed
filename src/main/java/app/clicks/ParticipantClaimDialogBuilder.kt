package app.clicks

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's alert dialog builder: title, message and buttons of a Material alert dialog, shown with
 * show().
 */
class ParticipantClaimDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    override fun setPositiveButton(string: Int, onClick: DialogInterface.OnClickListener?): ParticipantClaimDialogBuilder {
        super.setPositiveButton(string, onClick)
        return this
    }

    /** The dialog's icon, the drawable [icon] tinted with [tint]. */
    fun setIcon(@DrawableRes icon: Int, @ColorInt tint: Int): ParticipantClaimDialogBuilder {
        setIcon(AppCompatResources.getDrawable(context, icon)?.mutate()?.apply { setTint(tint) })
        return this
    }

    /** The first of two choices: the dialog's positive button. */
    fun setFirstButton(string: Int, onClick: DialogInterface.OnClickListener?): ParticipantClaimDialogBuilder =
        setPositiveButton(string, onClick)

    /** The second of two choices: the dialog's neutral button. */
    fun setSecondButton(string: Int, onClick: DialogInterface.OnClickListener?): ParticipantClaimDialogBuilder {
        setNeutralButton(string, onClick)
        return this
    }

    /** The first of two options: the dialog's positive button. */
    fun addItem(string: Int, onClick: DialogInterface.OnClickListener?): ParticipantClaimDialogBuilder =
        setFirstButton(string, onClick)

    /** The second of two options: the dialog's neutral button. */
    fun addSecondItem(string: Int, onClick: DialogInterface.OnClickListener?): ParticipantClaimDialogBuilder =
        setSecondButton(string, onClick)

    /** The button that only closes the dialog: the negative button, with no listener. */
    fun setCancelButton(string: Int): ParticipantClaimDialogBuilder {
        setNegativeButton(string, null)
        return this
    }
}
