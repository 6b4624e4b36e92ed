/*
 * Waits half a second, then asks the view model's repository for this participant's splits. The
 * value from getData() is discarded, so callers get no result back.
 */
package participant.detail

import ext.getData
import kotlinx.coroutines.delay
import repository2.retrieveSplits
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

class RetrieveSplitsTask(
    private val viewModel: ParticipantDetailViewModel,
    private val participantId: Long
) {
    suspend operator fun invoke() {
        delay(500L) // Short pause before the splits are requested
        val repository = viewModel.participantsRepository
        repository.retrieveSplits(participantId).getData()
    }
}
