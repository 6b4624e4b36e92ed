package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.EventSettings

/** The event settings of a user without a profile, stored per event. */
@Entity(tableName = "anonymous_settings")
data class AnonymousSettings(
    @PrimaryKey val eventId: Long,
    val settings: EventSettings?,
)
