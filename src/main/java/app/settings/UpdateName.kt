/*
 * Sends first and last name together in one profile update, so both inputs must be non-null.
 */
package app.settings

import ext.getData
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.updateName() {
    ensureReady()

    // Either null input throws here, before the request is made.
    val firstName = firstNameInput.value!!
    val lastName = lastNameInput.value!!

    repository.updateProfile(
        mapOf(
            "first_name" to firstName,
            "last_name" to lastName
        )
    ).getData()?.let {
        saveEnabled.value = true
    }

    finishSave()
}
