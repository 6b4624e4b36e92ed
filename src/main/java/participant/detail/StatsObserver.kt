package participant.detail

import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import stats.ParticipantStats

class StatsObserver(private val fragment: ParticipantDetailBottomSheetFragment) :
    Observer<ParticipantStats?> {

    /**
     * Null stats leave the previous text and progress in place. The text needs requireContext, so
     * the fragment must be attached.
     */
    override fun onChanged(stats: ParticipantStats?) {
        stats?.let {
            fragment.binding14.statsText.text = it.text(fragment.requireContext())
            fragment.binding14.progressBar.progress = it.progress()
        }
    }
}
