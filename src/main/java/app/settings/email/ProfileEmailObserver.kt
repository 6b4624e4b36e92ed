/*
 * Copies the observed profile's e-mail into the fragment's e-mail field and ignores null values.
 * Any other non-null type fails the Profile cast and throws ClassCastException.
 */
package app.settings.email

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment

class ProfileEmailObserver<T>(private val fragment: SettingsEditProfileEmailFragment) :
    Observer<T> {
    override fun onChanged(it: T) {
        if (it != null) {
            val profile = it as Profile
            fragment.binding.editEmailField.setText(profile.email)
        }
    }
}
