/*
 * Sends birthDate as "yyyy-MM-dd" text in a profile update, then calls finishSave.
 */
package app.settings

import ext.getData
import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.updateDateOfBirth() {
    ensureReady()

    // March 7, 2000 becomes "2000-03-07"; a null birthDate throws here before any request.
    val date = birthDate.value!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

    repository.updateProfile(
        mapOf(
            "date_of_birth" to date
        )
    )
        .getData()?.let {
        saveEnabled.value = true
    }

    finishSave()
}
