package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.Event

/** A cached event; [selected] marks the event that the app shows. */
@Entity(tableName = "event")
data class EventEntity(
    @PrimaryKey val id: Long,
    val event: Event,
    val selected: Boolean = false,
)
