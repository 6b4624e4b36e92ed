package repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.api.ParticipantService
import app.network.ApiResponse
import ext.apiCall
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import theme.AppTheme
import app.room.dao.ParticipantDao
import app.room.dao.ParticipantSplitsDao
import nu.veldezo.event_core.data.model.Participant

/**
 * Participants from [ParticipantService], cached with their splits.
 */
class ParticipantRepository(
    val participantService: ParticipantService,
    val participantDao: ParticipantDao,
    val participantSplitsDao: ParticipantSplitsDao,
) {
    /** The multi-sport stats fetched through this repository (see refreshMellaRelSplits). */
    val mellaRelSplits = MellaRelSplits()

    suspend fun save(participant: Participant) = participantDao.insertParticipant(participant)

    suspend fun saveParticipants(participants: List<Participant>) = participantDao.insertAll(participants)

    /** The stored participant with [participantId], or null while it is not cached. */
    fun observeParticipant(participantId: Long): LiveData<Participant?> =
        participantDao.observeParticipants().map { list -> list.firstOrNull { it.id == participantId } }

    /** Searches the current event's participants by name or start number, optionally in one race. */
    suspend fun searchParticipants(query: String, raceId: Long? = null): ApiResponse<PagedCollection<Participant>> =
        apiCall { participantService.searchParticipants(AppTheme.eventId(), query, raceId) }

    /** The page after [pagination], or the first page of the participants (in [raceId] when given) when there is none. */
    suspend fun searchParticipants(pagination: Pagination?, raceId: Long?): ApiResponse<PagedCollection<Participant>> {
        val next = pagination?.links?.next
        return apiCall {
            if (next != null) participantService.getParticipantPage(next)
            else participantService.searchParticipants(AppTheme.eventId(), "", raceId)
        }
    }

    /** Follows the participant in the current event, sending a scanned code's [token] when there is one. */
    suspend fun followParticipant(participantId: Long, token: String?): ApiResponse<Participant> = apiCall {
        val body = if (token != null) mapOf("token" to token) else emptyMap()
        participantService.followParticipant(participantId, AppTheme.eventId(), body).also { save(it) }
    }

    suspend fun unfollowParticipant(participantId: Long): ApiResponse<Participant> = apiCall {
        participantService.unfollowParticipant(participantId, AppTheme.eventId()).also { save(it) }
    }

    /** Unfollows a followed participant, follows any other. */
    suspend fun toggleFollow(participant: Participant): ApiResponse<Participant> =
        if (participant.following) unfollowParticipant(participant.id) else followParticipant(participant.id, null)
}
