/*
 * Reads an event's notifications and marks them as read. getNotifications returns a paged
 * collection, and getNotificationPage loads another page from a complete URL through @Url. The
 * unread call returns a NotificationsUnread summary. The two read calls mark one notification, or
 * all of the event's notifications, as read and return nothing.
 */
package app.api

import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.NotificationsUnread
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface NotificationService {

    @GET("events/{eventId}/notifications")
    suspend fun getNotifications(
        @Path("eventId") eventId: Long,
    ): PagedCollection<Notification>

    @GET
    suspend fun getNotificationPage(
        @Url url: String,
    ): PagedCollection<Notification>

    @GET("events/{eventId}/notifications/unread")
    suspend fun getUnreadNotifications(
        @Path("eventId") eventId: Long,
    ): NotificationsUnread

    @POST("events/{eventId}/notifications/{id}/read")
    suspend fun markNotificationRead(
        @Path("id") id: Long,
        @Path("eventId") eventId: Long,
    )

    @POST("events/{eventId}/notifications/read-all")
    suspend fun markAllNotificationsRead(
        @Path("eventId") eventId: Long,
    )
}
