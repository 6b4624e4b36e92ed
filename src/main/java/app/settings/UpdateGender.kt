/*
 * Sends the selected gender's key, not the gender object itself, as the "gender" profile field.
 */
package app.settings

import ext.getData
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.updateGender() {
    ensureReady()

    val gender = genderLive.value!!

    repository.updateProfile(mapOf("gender" to gender.key)).getData()?.let {
        saveEnabled.value = true
    }

    finishSave()
}
