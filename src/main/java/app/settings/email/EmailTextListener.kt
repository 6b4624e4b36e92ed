package app.settings.email

import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment

/**
 * Passes every text change, including empty text, to the view model's e-mail input.
 */
class EmailTextListener(private val fragment: SettingsEditProfileEmailFragment) :
    (String) -> Unit {
    override fun invoke(text: String) {
        fragment.vm.emailInput.value = text
    }
}
