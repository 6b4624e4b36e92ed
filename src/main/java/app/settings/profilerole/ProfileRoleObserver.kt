/*
 * Selects the role toggle on the edit-profile-role fragment that matches each non-null ProfileRole
 * value emitted.
 */
package app.settings.profilerole

import androidx.lifecycle.Observer
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment

internal class ProfileRoleObserver<T>(private val fragment: SettingsEditProfileRoleFragment) : Observer<T> {
    override fun onChanged(it: T) {
        if (it == null) return
        // Only PARTICIPANT, SUPPORTER and VOLUNTEER map to a toggle; any other role falls into the
        // empty branch and leaves the current selection unchanged.
        when (it as ProfileRole) {
            ProfileRole.PARTICIPANT -> fragment.selectToggle(fragment.binding.toggleContainer.participantToggle as RoleToggle)
            ProfileRole.SUPPORTER -> fragment.selectToggle(fragment.binding.toggleContainer.supporterToggle as RoleToggle)
            ProfileRole.VOLUNTEER -> fragment.selectToggle(fragment.binding.toggleContainer.volunteerToggle as RoleToggle)
            else -> {}
        }
    }
}
