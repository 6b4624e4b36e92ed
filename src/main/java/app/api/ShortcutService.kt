/*
 * Fetches an event's widgets: getShortcuts lists them as ListShortcut items, and getShortcut loads
 * one full Shortcut by its id.
 */
package app.api

import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Shortcut
import retrofit2.http.GET
import retrofit2.http.Path

interface ShortcutService {

    @GET("events/{eventId}/widgets/{id}")
    suspend fun getShortcut(
        @Path("id") shortcutId: Long,
        @Path("eventId") eventId: Long,
    ): Shortcut

    @GET("events/{id}/widgets")
    suspend fun getShortcuts(
        @Path("id") eventId: Long
    ): List<ListShortcut>
}
