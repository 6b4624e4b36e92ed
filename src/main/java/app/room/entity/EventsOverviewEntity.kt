package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.EventsOverview

/** The cached events overview: a single row (id 1). */
@Entity(tableName = "events_overview_cache")
data class EventsOverviewEntity(
    @PrimaryKey val id: Int = 1,
    val overview: EventsOverview,
)
