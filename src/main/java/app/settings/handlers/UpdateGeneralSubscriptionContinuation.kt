package app.settings.handlers

import androidx.fragment.app.t0_2
import ext.apiCall
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import repository2.UpdateAnonymousSettingsAction

/**
 * Saves the general-updates notification switch the way updateLiveTrackingUpdates saves its own:
 * in the event's anonymous settings without an account, in the profile's event settings with one.
 */
internal suspend fun SettingsViewModel.updateGeneralSubscription(enabled: Boolean) {
    showLoading()

    if (t0_2.e()) {
        apiCall {
            UpdateAnonymousSettingsAction(
                eventRepository, mapOf("general_updates" to enabled),
            )()
        }.reloadIfUnsuccessful()
    } else if (t0_2.f()) {
        profileRepository.updateProfile(
            mapOf("event_settings" to mapOf("general_updates" to enabled)),
        ).reloadIfUnsuccessful()
    }

    delay(200)

    hideLoading()
}
