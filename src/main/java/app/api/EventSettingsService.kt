/*
 * Writes an event's settings in two ways: PUT replaces them with a whole EventSettings body, while
 * PATCH sends only the named boolean flags. Both return the resulting settings.
 */
package app.api

import nu.veldezo.event_core.data.model.EventSettings
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

interface EventSettingsService {

    @PUT("events/{id}/settings")
    suspend fun updateEventSettings(
        @Body body: EventSettings,
        @Path("id") eventId: Long,
    ): EventSettings

    @PATCH("events/{id}/settings")
    suspend fun patchEventSettings(
        @Body patch: Map<String, Boolean>,
        @Path("id") eventId: Long,
    ): EventSettings
}
