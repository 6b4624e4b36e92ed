/*
 * Writes each stats update into the fragment's text and progress views. Because it reads
 * fragment.binding directly, non-null values should only arrive while that binding exists.
 * Participant.Stats is imported under the alias ParticipantStats.
 */
package participant.detail

import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.data.model.Participant.Stats as ParticipantStats

class StatsObserver(private val fragment: ParticipantDetailBottomSheetFragment) :
    Observer<ParticipantStats?> {

    /**
     * Null stats leave the previous text and progress in place.
     */
    override fun onChanged(stats: ParticipantStats?) {
        stats?.let {
            fragment.binding.statsText.text = it.text
            fragment.binding.progressBar.progress = it.progress
        }
    }
}
