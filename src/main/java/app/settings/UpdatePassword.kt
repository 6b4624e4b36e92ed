/*
 * Sends old and new passwords together in one profile update; a null input throws before any
 * request.
 */
package app.settings

import ext.getData
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.updatePassword() {
    ensureReady()

    val oldPassword = oldPasswordInput.value!!
    val newPassword = newPasswordInput.value!!

    // Both passwords travel in the same map, so neither is ever sent alone.
    repository.updateProfile(
        mapOf(
            "old_password" to oldPassword,
            "new_password" to newPassword
        )
    ).getData()?.let {
        saveEnabled.value = true
    }

    finishSave()
}
