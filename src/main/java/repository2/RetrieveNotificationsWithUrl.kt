/*
 * Fetches a notification page by url, with no caching or host.
 */
package repository2

suspend fun NotificationsRepository.retrieveWithUrl(url: String) = notificationService.getNotificationPage(url)
