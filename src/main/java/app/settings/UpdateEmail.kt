/*
 * Sends emailInput as the "email" profile field; saveEnabled becomes true only when getData
 * returns non-null.
 */
package app.settings

import ext.getData
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.updateEmail() {
    ensureReady()

    val email = emailInput.value!!

    repository.updateProfile(mapOf("email" to email)).getData()?.let {
        saveEnabled.value = true
    }

    finishSave()
}
