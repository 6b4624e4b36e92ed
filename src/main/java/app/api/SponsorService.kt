/*
 * Fetches an event's sponsors grouped into categories, as a list of SponsorCategory.
 */
package app.api

import nu.veldezo.event_core.data.model.SponsorCategory
import retrofit2.http.GET
import retrofit2.http.Path

interface SponsorService {

    @GET("events/{id}/sponsors")
    suspend fun getSponsors(
        @Path("id") id: Long,
    ): List<SponsorCategory>
}
