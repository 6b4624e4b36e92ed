package app.settings

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.deleteProfile(onDeleted: () -> Unit) {
    ensureReady()
    repository.deleteProfile()
    refresh()
    // Runs only after the deletion and refresh steps return without throwing.
    onDeleted()
}
