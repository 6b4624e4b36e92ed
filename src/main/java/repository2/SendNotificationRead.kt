/*
 * Marks one notification as read for the current AppTheme host.
 */
package repository2

import theme.AppTheme

suspend fun NotificationsRepository.sendRead(notificationId: Long) =
    notificationService.markNotificationRead(notificationId, AppTheme.host)
