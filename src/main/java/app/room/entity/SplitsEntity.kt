package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.SportSplits

/** The cached splits of one participant. */
@Entity(tableName = "splits_cache")
data class SplitsEntity(
    @PrimaryKey val participantId: Long,
    val splits: List<SportSplits>?,
)
