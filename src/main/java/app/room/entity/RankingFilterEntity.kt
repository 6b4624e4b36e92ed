package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.RankingFilter

/** The filter chosen for one ranking. */
@Entity(tableName = "ranking_filter")
data class RankingFilterEntity(
    @PrimaryKey val rankingId: Long,
    val filter: RankingFilter,
)
