/*
 * Fetches the current event's notifications, caches them for that event, and returns the service's
 * paged result unchanged.
 */
package repository2

import entity.NotificationsCache
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.shared.data.model.PagedCollection
import theme.AppTheme

suspend fun retrieve(repository: NotificationsRepository): PagedCollection<Notification> {
    val notifications = repository.notificationService.getNotifications(AppTheme.eventId())
    // The cache gets only the data list, keyed by event id, so paging details are not stored.
    repository.notificationsCacheDao.insert(NotificationsCache(notifications.data, AppTheme.eventId()))

    return notifications
}
