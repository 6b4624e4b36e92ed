package repository2

import app.api.ParticipantService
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
    suspend fun save(participant: Participant) = participantDao.insertParticipant(participant)

    suspend fun saveParticipants(participants: List<Participant>) = participantDao.insertAll(participants)
}
