package nu.veldezo.event_core.data.model

/**
 * Where a tapped push notification leads.
 */
sealed class NotificationAction {
    /** A screen nested in another, e.g. an article ([childId]) of a section ([parentId]). */
    class OpenNested(@JvmField val parentId: Long, @JvmField val childId: Long) : NotificationAction()

    class OpenParticipant(@JvmField val participantId: Long) : NotificationAction()

    object OpenRanking : NotificationAction()

    class OpenDetail(@JvmField val id: Long) : NotificationAction()
}
