/*
 * Adds participant lookup to the PIN view model. Each new participantId swaps participantResult to
 * the repository's observation of that id.
 */
package nu.veldezo.event_core.feature.pincode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import pin.PinCodeViewModel
import repository2.ParticipantRepository

class FollowPinCodeViewModel(
    val repository: ParticipantRepository
) : PinCodeViewModel() {

    val participantId = MutableLiveData<Long>()
    val participantResult = participantId.switchMap {
        repository.observeParticipant(it)
    }
}
