package app.settings.email

import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment

/**
 * Passes every text change, including empty text, to emailText.m.
 */
class EmailTextListener(private val fragment: SettingsEditProfileEmailFragment) :
    (String) -> Unit {
    override fun invoke(text: String) {
        fragment.vm.emailText.m(text)
    }
}
