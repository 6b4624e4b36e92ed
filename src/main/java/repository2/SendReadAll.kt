/*
 * Marks all notifications read, then sets the unread counter to zero.
 */
package repository2

import app.notifications.UnreadCounter
import theme.AppTheme

suspend fun NotificationsRepository.sendReadAll() {
    notificationService.markAllNotificationsRead(AppTheme.host)

    UnreadCounter.setCount(0)
}
