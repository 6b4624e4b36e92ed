package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.Ranking

/** A cached ranking of a race. */
@Entity(tableName = "ranking")
data class RankingEntity(
    @PrimaryKey val id: Long,
    val raceId: Long,
    val ranking: Ranking,
)
