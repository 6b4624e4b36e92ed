package followpin

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment

/**
 * Opens the participant the follow-by-PIN screen observes, once it is followed.
 */
class FragmentLiveDataObserver(private val fragment: FollowPinCodeFragment) : Observer<Participant?> {

    override fun onChanged(value: Participant?) {
        // A participant that is followed already needs no PIN.
        if (value?.isFollowed == true) fragment.selectParticipant(value.id)
    }
}
