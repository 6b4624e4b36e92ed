/*
 * Invoked as a callback, it only pops the fragment's navigation back stack.
 */
package app.settings

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

class SaveProfileAction(private val fragment: SettingsEditProfileFragment) : () -> Unit {
    override fun invoke(): Unit {
        fragment.getNavController().popBackStack()
    }
}
