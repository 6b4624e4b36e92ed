package app.settings.handlers

import events.tracx.rekordlopet.R
import items.SettingsItem
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.SettingsSwitchAction

/**
 * Adds the live tracking notifications switch to the settings list; a missing setting shows as off.
 */
class AddLiveTrackingSwitches(
    private val items: MutableList<SettingsItem>,
    private val notificationSettings: EventSettings?
) : () -> Unit {
    override fun invoke() {
        items.add(
            SettingsItem.NotificationSwitch(
                R.drawable.ic_bell_padded,
                "live_tracking",
                notificationSettings?.liveTrackingUpdates ?: false,
                SettingsSwitchAction.LIVE_TRACKING_UPDATES
            )
        )
    }
}
