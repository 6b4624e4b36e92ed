/*
 * Wraps an event's participant endpoints: fetching one participant with its splits and stats,
 * searching, paging by URL, and following or unfollowing. The follow calls put eventParticipantId
 * into the {id} path slot. Following lists come back as a FollowingResponse, either across all
 * events or for a single event.
 */
package app.api

import nu.veldezo.event_core.data.model.FollowingResponse
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ParticipantService {

    @GET("events/{eventId}/participants/{id}")
    suspend fun getParticipant(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
    ): Participant

    @GET("events/{eventId}/participants/{id}/splits")
    suspend fun getParticipantSplits(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
    ): List<SportSplits>

    @GET
    suspend fun getParticipantPage(
        @Url url: String
    ): PagedCollection<Participant>

    @GET("events/{eventId}/participants/{id}/stats")
    suspend fun getParticipantStats(
        @Path("id") participantId: Long,
        @Path("eventId") eventId: Long,
    ): List<MellaRelStatsItem>

    /**
     * The include=event value is fixed in the path, unlike getFollowingForEvent, where the caller
     * supplies include.
     */
    @GET("following?include=event")
    suspend fun getFollowing(): FollowingResponse

    @GET("events/{eventId}/following")
    suspend fun getFollowingForEvent(
        @Path("eventId") eventId: Long,
        @Query("include") include: String,
    ): FollowingResponse

    @POST("events/{eventId}/following/{id}/follow")
    suspend fun followParticipant(
        @Path("id") eventParticipantId: Long,
        @Path("eventId") eventId: Long,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Participant

    @POST("events/{eventId}/following/{id}/unfollow")
    suspend fun unfollowParticipant(
        @Path("id") eventParticipantId: Long,
        @Path("eventId") eventId: Long,
    ): Participant

    /**
     * Retrofit leaves a null raceId out of the URL, so race_id is only sent when a race is given.
     */
    @GET("events/{eventId}/participants")
    suspend fun searchParticipants(
        @Path("eventId") eventId: Long,
        @Query("query") query: String,
        @Query("race_id") raceId: Long?,
    ): PagedCollection<Participant>
}
