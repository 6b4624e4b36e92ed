package config

import android.content.res.ColorStateList
import theme.AppTheme

/**
 * How the event presents the follow actions: whether the add and scan buttons are shown, and
 * their tints.
 */
object EventSettings {

    /** Whether the add and scan-QR buttons are shown on the following screen. */
    @JvmStatic
    fun showActionButtons(): Boolean = true

    /** The tint of the toolbar action buttons: the theme's primary colour. */
    @JvmStatic
    val actionButtonTint: ColorStateList
        get() = AppTheme.color()

    /** The tint of text buttons: the theme's button tint. */
    @JvmStatic
    fun buttonTint(): ColorStateList = AppTheme.color()
}
