/*
 * Fetches the last passings of participants followed in one event, as a list of LivePassing.
 */
package app.api

import nu.veldezo.event_core.data.model.LivePassing
import retrofit2.http.GET
import retrofit2.http.Path

interface LivePassingService {

    @GET("events/{eventId}/following/passings/last")
    suspend fun getLastPassings(
        @Path("eventId") eventId: Long
    ): List<LivePassing>
}
