package followpin

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment

/**
 * Opens the participant the follow-by-PIN screen observes, once it is known.
 */
class FragmentLiveDataObserver(private val fragment: FollowPinCodeFragment) : Observer<Participant?> {

    override fun onChanged(value: Participant?) {
        // The participant must be non-null, because its id is read directly.
        fragment.selectParticipant(value!!.id)
    }
}
