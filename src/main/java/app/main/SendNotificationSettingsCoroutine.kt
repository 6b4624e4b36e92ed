package app.main

import nu.veldezo.event_core.feature.main.MainViewModel

internal suspend fun sendNotificationSettingsCoroutine(viewModel: MainViewModel) {
    // Both arguments are always null, so callers cannot pass values through this wrapper.
    viewModel.sendNotificationSettings(null, null)
}
