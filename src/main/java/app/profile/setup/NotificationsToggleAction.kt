/*
 * Layout callback that binds the live tracking toggle row in the notification settings binding
 * from a map of saved settings.
 */
package app.profile.setup

import android.widget.RelativeLayout
import databinding.NotificationSettingsBinding
import databinding.ToggleRowBinding as SettingsToggleBinding
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment

class NotificationsToggleAction(
    private val fragment: ProfileSetupNotificationsFragment,
    private val updates: NotificationSettingsBinding,
    private val settings: Map<String, Boolean>
) : (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        // A missing key defaults to true, so an empty settings map shows live tracking switched
        // on.
        val liveTracking = settings["live_tracking"] ?: true
        fragment.bindToggleRow(
            updates.liveTrackingUpdates as SettingsToggleBinding,
            R.string.settings_live_tracking_updates,
            false,
            liveTracking
        )
    }
}
