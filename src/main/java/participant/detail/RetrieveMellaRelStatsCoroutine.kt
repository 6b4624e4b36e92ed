/*
 * Waits 500 ms, then asks the participants repository to refresh the MellaRel splits for the given
 * id; the getData result is discarded.
 */
package participant.detail

import ext.getData
import repository2.refreshMellaRelSplits
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

internal suspend fun ParticipantDetailViewModel.retrieveMellaRelStats(participantId: Long) {
        delay(500)
        participantsRepository
            .refreshMellaRelSplits(participantId)
            .getData()
    }
