package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.Event

/** The cached favourite events: a single row (id 1) holding the whole list. */
@Entity(tableName = "favourite_events_cache")
data class FavouriteEventsEntity(
    @PrimaryKey @JvmField val id: Int = 1,
    @JvmField val events: List<Event>?,
)
