package nu.veldezo.event_core.data.model

/** GET events/{eventId}/notifications/unread. */
data class NotificationsUnread(
    @JvmField val count: Int = 0,
)
