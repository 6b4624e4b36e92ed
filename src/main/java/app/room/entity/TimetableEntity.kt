package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.TimetableItem

/** The cached programme (timetable) of one race. */
@Entity(tableName = "timetable_cache")
data class TimetableEntity(
    @PrimaryKey val raceId: Long,
    val items: List<TimetableItem>?,
)
