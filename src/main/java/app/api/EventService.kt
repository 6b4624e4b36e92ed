/*
 * Declares the Retrofit calls for events: listing, filtering, searching, single-event fetches,
 * favorites, and per-event explore and featured data. Every method suspends, so callers must run
 * them from a coroutine. Retrofit fills the path and query placeholders from the annotated
 * parameters. The list calls return a PagedCollection, and getEventPage takes a complete page URL
 * instead of a fixed path.
 */
package app.api

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface EventService {

    @GET("events")
    suspend fun getEvents(): PagedCollection<Event>

    @GET("events")
    suspend fun getEventsLimited(
        @Query("itemsPerPage") itemsPerPage: Int,
    ): PagedCollection<Event>

    @GET("events")
    suspend fun getFilteredEvents(
        @Query("filters") filters: String,
    ): PagedCollection<Event>

    @GET("events/{id}")
    suspend fun getEvent(
        @Path("id") eventId: Long,
    ): Event

    @GET("events/overview")
    suspend fun getEventsOverview(): EventsOverview

    @GET("events/search")
    suspend fun searchEvents(
        @Query("q") query: String,
    ): PagedCollection<Event>

    @GET("events/favorites")
    suspend fun getFavoriteEvents(): PagedCollection<Event>

    @POST("events/favorites/{id}/add")
    suspend fun addFavorite(
        @Path("id") eventId: Long,
    ): Event

    @POST("events/favorites/{id}/remove")
    suspend fun removeFavorite(
        @Path("id") eventId: Long,
    ): Event

    /**
     * The include values are fixed in the path, so the response also carries the application,
     * register URL, website and active runner count.
     */
    @GET("events/{id}?include=application,register_url,website,active_runner_count")
    suspend fun getEventDetails(
        @Path("id") eventId: Long,
    ): Event

    @GET("events/{id}/explore")
    suspend fun getEventExplore(
        @Path("id") eventId: Long
    ): ExploreHeaderComponent

    @GET("events/{id}/featured")
    suspend fun getFeaturedUpdates(
        @Path("id") eventId: Long,
    ): List<ListUpdate.Featured>

    @GET
    suspend fun getEventPage(
        @Url url: String,
    ): PagedCollection<Event>
}
