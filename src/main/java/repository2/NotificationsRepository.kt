package repository2

import app.api.NotificationService
import app.room.dao.PushTokenDao
import ext.apiCall
import app.network.ApiResponse
import nu.veldezo.event_core.data.model.NotificationsUnread
import theme.AppTheme

/**
 * Repository to access [NotificationService]
 */
class NotificationsRepository(
    val notificationService: NotificationService,
    val notificationsCacheDao: PushTokenDao,
) {

    /**
     * Check if the current user has unread notifications
     */
    suspend fun retrieveUnreadCount(): ApiResponse<NotificationsUnread> =
        apiCall { notificationService.getUnreadNotifications(AppTheme.host) }
}
