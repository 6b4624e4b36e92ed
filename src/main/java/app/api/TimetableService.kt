/*
 * Fetches the program of one race within an event as a list of TimetableItem entries.
 */
package app.api

import nu.veldezo.event_core.data.model.TimetableItem
import retrofit2.http.GET
import retrofit2.http.Path

interface TimetableService {
    @GET("events/{eventId}/races/{raceId}/program")
    suspend fun getTimetable(
        @Path("raceId") raceId: Long,
        @Path("eventId") eventId: Long,
    ): List<TimetableItem>
}
