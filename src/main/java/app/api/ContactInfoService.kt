/*
 * Retrofit interface fetching an event's contact details, decoded into a single ContactInfo
 * object.
 */
package app.api

import nu.veldezo.event_core.data.model.ContactInfo
import retrofit2.http.GET
import retrofit2.http.Path

interface ContactInfoService {

    @GET("events/{eventId}/contact")
    suspend fun getContactInfo(
        @Path("eventId") eventId: Long,
    ): ContactInfo
}
