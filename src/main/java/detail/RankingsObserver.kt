package detail

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

/** The splits list shows once the participant's live rankings have been retrieved. */
class RankingsObserver(private val fragment: ParticipantDetailDuringFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.binding.splits.isVisible = value != null
    }
}
