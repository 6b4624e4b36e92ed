package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.RankingPagedCollection

/** The first page of results of one ranking (stage). */
@Entity(tableName = "rankings_cache")
data class RankingsCache(
    @PrimaryKey val stageId: Long,
    val list: RankingPagedCollection?,
)
