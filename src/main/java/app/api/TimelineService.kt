/*
 * Loads an event's timeline; getTimelinePage fetches another page from a complete URL supplied by
 * the caller.
 */
package app.api

import nu.veldezo.event_core.data.model.Timeline
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface TimelineService {

    @GET("events/{id}/timeline")
    suspend fun getTimeline(
        @Path("id") eventId: Long
    ): Timeline

    @GET
    suspend fun getTimelinePage(
        @Url url: String
    ): Timeline
}
