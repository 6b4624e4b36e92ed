/*
 * Passes the profile_role from each non-null Profile's event_settings to the role fragment's view
 * model, passing null when event_settings is missing.
 */
package app.settings.profilerole

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment

internal class ProfileEventSettingsObserver<T>(private val fragment: SettingsEditProfileRoleFragment) : Observer<T> {
    override fun onChanged(it: T) {
        if (it == null) return
        fragment.viewModel.setProfileRole((it as Profile).event_settings?.profile_role)
    }
}
