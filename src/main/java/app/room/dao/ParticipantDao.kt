/*
 * Caches participants as ParticipantEntity rows that copy the participant's id, race id and
 * followed flag into columns next to the full participant, so the race and follow filters run in
 * SQL. Every write goes through insertEntities with REPLACE, and every LiveData read maps rows
 * back to Participant objects.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.room.entity.ParticipantEntity
import nu.veldezo.event_core.data.model.Participant

/** Cached participants (from rankings, passings, the profile and following). */
@Dao
abstract class ParticipantDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertEntities(participants: List<ParticipantEntity>)

    @Query("SELECT * FROM participant")
    abstract fun observeEntities(): LiveData<List<ParticipantEntity>>

    /**
     * followed = 1 matches the isFollowed value copied at write time, so a participant whose
     * follow state changes must be inserted again to enter or leave these lists.
     */
    @Query("SELECT * FROM participant WHERE raceId = :raceId AND followed = 1")
    abstract fun observeFollowedEntitiesOfRace(raceId: Long): LiveData<List<ParticipantEntity>>

    @Query("SELECT * FROM participant WHERE followed = 1")
    abstract fun observeFollowedEntities(): LiveData<List<ParticipantEntity>>

    @Query("SELECT * FROM participant WHERE id = :participantId")
    abstract suspend fun getEntity(participantId: Long): ParticipantEntity?

    @Query("DELETE FROM participant")
    abstract suspend fun deleteAll()

    /** The stored participant with [participantId], or null while it is not cached. */
    suspend fun getParticipant(participantId: Long): Participant? = getEntity(participantId)?.participant

    /**
     * These columns are copied from the participant when it is written. They stay in step with the
     * stored object only because every insert passes through here.
     */
    suspend fun insertAll(participants: List<Participant>) =
        insertEntities(participants.map { ParticipantEntity(it.id, it.raceId, it.isFollowed, it) })

    suspend fun insertParticipants(participants: List<Participant>) = insertAll(participants)

    suspend fun insertParticipant(participant: Participant) = insertAll(listOf(participant))

    fun observeParticipants(): LiveData<List<Participant>> = observeEntities().map { list -> list.map { it.participant } }

    /** The followed participants of the race with [raceId], with their current status. */
    fun participantStatuses(raceId: Long): LiveData<List<Participant>> =
        observeFollowedEntitiesOfRace(raceId).map { list -> list.map { it.participant } }

    /** The participants that the user follows. */
    fun getFollowing(): LiveData<List<Participant>> =
        observeFollowedEntities().map { list -> list.map { it.participant } }
}
