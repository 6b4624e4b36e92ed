/*
 * Sends the role nested inside an "event_settings" map as a profile update.
 */
package app.settings

import ext.getData
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.updateRole() {
    ensureReady()

    val role = profileRoleLive.value

    // A null role is sent as an empty string rather than left out of the map.
    repository.updateProfile(
        mapOf(
            "event_settings" to
                    mapOf("role" to (role ?: ""))
        )
    ).getData()?.let {
        saveEnabled.value = true
    }

    finishSave()
}
