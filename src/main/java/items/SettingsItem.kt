package items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction

/**
 * One row of the settings list.
 */
sealed class SettingsItem {

    data class Header(@StringRes val title: Int) : SettingsItem()

    /** A row that runs [action] when tapped; [icon] is null for a row without an icon. */
    data class Button(@DrawableRes val icon: Int?, val action: SettingsButtonAction) : SettingsItem()

    data class Switch(@DrawableRes val icon: Int, val checked: Boolean, val action: SettingsSwitchAction) : SettingsItem()

    /** A switch for the notifications of the channel [channelId]. */
    data class NotificationSwitch(
        @DrawableRes val icon: Int,
        val channelId: String,
        val checked: Boolean,
        val action: SettingsSwitchAction
    ) : SettingsItem()

    /** The profile photo, or the [initials] where there is no photo; tapping it changes the photo. */
    data class ProfileHeader(val photoUrl: String?, val initials: String) : SettingsItem()

    /** A profile field: its name from [action] and its current [value]; tapping it opens its editor. */
    data class Setting(val value: String, val action: SettingsButtonAction) : SettingsItem()

    object Divider : SettingsItem()
}
