/*
 * Shows loading, sends the GPS-enabled flag to the profile repository, waits 200 ms, then hides
 * loading.
 */
package app.settings.handlers

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

internal suspend fun SettingsViewModel.updateGpsEnabled(enabled: Boolean) {
    showLoading()

    // Update the GPS enabled
    profileRepository.updateGpsEnabled(enabled).reloadIfUnsuccessful()

    delay(200)

    hideLoading()
}
