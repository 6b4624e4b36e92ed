package observers

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

/** The splits list shows once the participant's splits have been retrieved. */
class SplitsLiveDataObserver(private val fragment: ParticipantDetailAfterFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.binding.splits.isVisible = value != null
    }
}
