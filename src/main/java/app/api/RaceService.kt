/*
 * Loads an event's races, a single race with fixed extra includes, its rankings and its map
 * markers. getRaces and getRacesIncluding hit the same path; the second adds a caller-chosen
 * include value.
 */
package app.api

import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Ranking
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RaceService {

    @GET("events/{eventId}/races")
    suspend fun getRaces(
        @Path("eventId") eventId: Long
    ): List<Race>

    @GET("events/{eventId}/races")
    suspend fun getRacesIncluding(
        @Path("eventId") eventId: Long,
        @Query("include") include: String,
    ): List<Race>

    /**
     * The fixed include query requests the route, timelines and register URL along with the race;
     * Retrofit fills only the two path placeholders.
     */
    @GET("events/{eventId}/races/{id}?include=route,timelines,register_url")
    suspend fun getRace(
        @Path("id") raceId: Long,
        @Path("eventId") eventId: Long,
    ): Race

    /**
     * The rankings (standings) of a race: the same endpoint as RankingService.getRankings.
     */
    @GET("events/{eventId}/races/{raceId}/rankings")
    suspend fun getRaceRankings(
        @Path("raceId") raceId: Long,
        @Path("eventId") eventId: Long,
    ): List<Ranking>

    /**
     * raceId fills the {id} slot, so the markers are scoped to one race within the event.
     */
    @GET("events/{eventId}/races/{id}/markers")
    suspend fun getRaceMarkers(
        @Path("id") raceId: Long,
        @Path("eventId") eventId: Long,
    ): List<Poi>
}
