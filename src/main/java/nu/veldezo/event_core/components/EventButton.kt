package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.material.R
import com.google.android.material.button.MaterialButton

/**
 * The app's button: a Material button whose icon is given as a resource (none for null) and
 * tinted with one colour.
 */
class EventButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr) {

    fun setIcon(@DrawableRes iconRes: Int?) {
        if (iconRes == null) icon = null else setIconResource(iconRes)
    }

    fun setIconTint(@ColorInt color: Int) {
        iconTint = ColorStateList.valueOf(color)
    }
}
