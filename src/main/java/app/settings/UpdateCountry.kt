/*
 * Sends the selected country code as the "country" profile field; saveEnabled becomes true only
 * when getData returns non-null.
 */
package app.settings

import ext.getData
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.updateCountry() {
    ensureReady()

    val countryCode = this.countryCode.value!!

    repository.updateProfile(mapOf("country" to countryCode)).getData()?.let {
        saveEnabled.value = true
    }

    finishSave()
}
