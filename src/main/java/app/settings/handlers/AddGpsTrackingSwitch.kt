package app.settings.handlers

import events.tracx.rekordlopet.R
import items.SettingsItem
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsSwitchAction

/**
 * Adds the GPS tracking switch, showing whether the profile shares its GPS position, to the
 * settings list.
 */
class AddGpsTrackingSwitch(
    private val profile: Profile,
    private val items: MutableList<SettingsItem>
) : () -> Unit {
    override fun invoke() {
        items.add(
            SettingsItem.Switch(
                R.drawable.ic_signal,
                profile.eventSettings?.gpsEnabled ?: false,
                SettingsSwitchAction.USE_GPS
            )
        )
    }
}
