package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.shared.data.model.Pagination

/**
 * The event's home feed (GET events/{id}/timeline), reshaped by TimelineConverter. Cached as the
 * single row of table "timeline".
 */
@Entity(tableName = "timeline")
data class Timeline(
    @PrimaryKey @JvmField val id: Long = 1,
    @JvmField val pagination: Pagination? = null,
    @JvmField val header: List<TimelineHeaderComponent> = emptyList(),
    @JvmField val shortcuts: List<ListShortcut> = emptyList(),
    @JvmField val updates: List<ListUpdate> = emptyList(),
)
