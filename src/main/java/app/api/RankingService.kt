/*
 * Reads a race's rankings and pages through ranking results; getRankingPage follows a complete
 * page URL.
 */
package app.api

import theme.AppTheme
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RankingService {

    @GET("events/{eventId}/races/{raceId}/rankings")
    suspend fun getRankings(
        @Path("raceId") raceId: Long,
        @Path("eventId") eventId: Long,
    ): List<Ranking>

    @GET
    suspend fun getRankingPage(
        @Url url: String,
    ): RankingPagedCollection

    /**
     * Kotlin default arguments let callers omit eventId, which is then taken from
     * AppTheme.eventId() at the call site. A null query is left out of the URL. Each filters entry
     * becomes its own query parameter, and an empty map adds none.
     */
    @GET("events/{eventId}/races/{raceId}/rankings/{rankingId}/results")
    suspend fun getRankingResults(
        @Path("raceId") raceId: Long,
        @Path("rankingId") rankingId: Long,
        @Path("eventId") eventId: Long = AppTheme.eventId(),
        @Query("query") query: String? = null,
        @QueryMap filters: Map<String, String> = emptyMap(),
    ): RankingPagedCollection
}
