/*
 * Retrofit interface listing countries grouped by continent, filtered through the continent query
 * parameter.
 */
package app.api

import nu.veldezo.event_core.data.model.ContinentCountries
import retrofit2.http.GET
import retrofit2.http.Query

interface CountryService {

    @GET("countries")
    suspend fun getCountries(
        @Query("continent") continentCode: String,
    ): List<ContinentCountries>
}
