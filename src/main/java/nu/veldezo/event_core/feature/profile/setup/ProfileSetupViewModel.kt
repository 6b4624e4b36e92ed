package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import ext.getData
import ext.setTrueEvent
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import nu.veldezo.event_core.data.model.ProfileRole
import repository2.ProfileRepository
import androidx.fragment.app.t0_2

class ProfileSetupViewModel(val repository: ProfileRepository) : BaseViewModel() {

    private val step = MutableLiveData(0)
    val stepState get() = step as LiveData<Int>
    var role = ProfileRole.PARTICIPANT

    val dialogEvent = SingleLiveEvent<Boolean>(3)
    val dialogEvents get() = dialogEvent as LiveData<Boolean?>

    fun onConfirm(shouldCreateProfile: Boolean) {
        if (shouldCreateProfile) {
            // Without a login the role is not saved; only the dialog event fires.
            if (t0_2.f()) {
                viewModelScope.launch {
                    repository.saveProfileRole(role)
                }
            } else {
                dialogEvent.setTrueEvent()
            }
        } else {
            nextStep()
        }
    }

    fun setStep(stepNumber: Int) {
        // Skips equal values so observers are not notified again for the same step.
        if (step.value != stepNumber) {
            step.value = stepNumber
        }
    }

    /** Saves the chosen role and marks the profile set up for the event; false, the error reported, when the server refuses. */
    suspend fun onSetupFinished() =
        repository.updateProfile(mapOf("event_settings" to mapOf("role" to role.name.lowercase(), "setup" to true))).getData() != null

    /** Goes on from the shown page; past the last one the wizard's host finishes the setup. */
    fun nextPage() = nextStep()

    fun nextStep() {
        // A missing value counts as 0, so the first call moves to step 1.
        setStep((stepState.value ?: 0) + 1)
    }
}
