/*
 * Holds the role chosen on the role setup page, starting at PARTICIPANT; setRole replaces it and
 * roleDescription follows it as the enum's name.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import nu.veldezo.event_core.data.model.ProfileRole
import repository2.ProfileRepository
import javax.inject.Inject

@HiltViewModel
class ProfileSetupRoleViewModel @Inject constructor(
    profileRepository: ProfileRepository,
) : BaseViewModel() {

    private val mutableRole = MutableLiveData(ProfileRole.PARTICIPANT)
    val role = mutableRole as LiveData<ProfileRole>

    val roleDescription = role.map { it.name }

    fun setRole(role: ProfileRole) {
        // setValue must run on the main thread and notifies observers even when the role is
        // unchanged.
        mutableRole.value = role
    }
}
