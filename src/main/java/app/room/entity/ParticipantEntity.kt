package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.Participant

/** A cached participant, with the race it runs and whether the user follows it. */
@Entity(tableName = "participant")
data class ParticipantEntity(
    @PrimaryKey val id: Long,
    val raceId: Long?,
    val followed: Boolean,
    val participant: Participant,
)
