package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.Notification

/** The cached first page of notifications of one event. */
@Entity(tableName = "notifications_cache")
data class NotificationsCache(
    val notifications: List<Notification>?,
    @PrimaryKey val eventId: Long,
)
