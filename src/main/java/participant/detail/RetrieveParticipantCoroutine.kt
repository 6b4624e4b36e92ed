/*
 * Refreshes one participant by id through the participants repository and discards the value
 * returned by getData.
 */
package participant.detail

import ext.getData
import repository2.refreshParticipant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

suspend fun ParticipantDetailViewModel.retrieveParticipant(participantId: Long) {
        participantsRepository
            .refreshParticipant(participantId)
            .getData()
    }
