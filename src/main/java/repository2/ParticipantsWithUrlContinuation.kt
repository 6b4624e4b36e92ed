/*
 * Fetches a participant page by URL and stores its participants before returning it as an
 * ApiResponse; a failed fetch stores nothing.
 */
package repository2

import app.network.ApiResponse
import ext.apiCall
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection

suspend fun ParticipantRepository.retrieveParticipantsWithUrl(url: String): ApiResponse<PagedCollection<Participant>> = apiCall {
        participantService.getParticipantPage(url)
            .also { saveParticipants(it.items) }
    }
