package repository2

import app.network.ApiResponse
import ext.apiCall
import nu.veldezo.event_core.data.model.Participant

/**
 * Fetches the participant with [participantId] and stores it, so its observers get the new state.
 */
suspend fun ParticipantRepository.refreshParticipant(participantId: Long): ApiResponse<Participant> =
    apiCall(RetrieveParticipantAction(this, participantId))
