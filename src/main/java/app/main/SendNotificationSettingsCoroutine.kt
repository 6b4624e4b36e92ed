package app.main

import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.main.MainViewModel

internal suspend fun sendNotificationSettingsCoroutine(viewModel: MainViewModel, profile: Profile?, settings: EventSettings) {
    // Through the profile endpoint when there is a profile, else as the anonymous settings.
    viewModel.saveEventSettings(profile, settings)
}
