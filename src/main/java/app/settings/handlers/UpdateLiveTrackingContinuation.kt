package app.settings.handlers

import androidx.fragment.app.t0_2
import ext.apiCall
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import repository2.UpdateAnonymousSettingsAction

internal suspend fun SettingsViewModel.updateLiveTrackingUpdates(enabled: Boolean) {
    showLoading()

    // Update the live tracking setting through the event repository
    if (t0_2.e()) {
        apiCall {
            UpdateAnonymousSettingsAction(
                eventRepository, mapOf("live_tracking_updates" to enabled),
            )()
        }.reloadIfUnsuccessful()
    }
    // Update the live tracking setting in the profile's event settings
    else if (t0_2.f()) {
        // The nested map holds only live_tracking_updates and is sent under the event_settings
        // key.
        val eventSettings = LinkedHashMap<String, Any>()
        eventSettings["live_tracking_updates"] = enabled
        profileRepository.updateProfile(
            mapOf("event_settings" to eventSettings),
        ).reloadIfUnsuccessful()
    }

    delay(200)

    hideLoading()
}
