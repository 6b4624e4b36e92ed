package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.LivePassing

/** The last passing of a followed participant, stored per participant with its race. */
@Entity(tableName = "live_passing")
data class LivePassingEntity(
    @PrimaryKey val participantId: Long,
    val raceId: Long?,
    val passing: LivePassing,
)
