/*
 * Manages the user's profile at two levels: a global profile under profile and a per-event profile
 * under events/{id}/profile. Each level supports fetch, create, partial update and avatar upload.
 * The event profile can also be unlinked, or read as a list of activity updates. Create and update
 * bodies are loose maps whose values may be null, so callers choose which fields to send.
 */
package app.api

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Profile
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface ProfileService {

    @GET("profile")
    suspend fun getProfile(): Profile

    @POST("profile")
    suspend fun createProfile(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Profile

    @DELETE("profile")
    suspend fun deleteProfile()

    @PATCH("profile")
    suspend fun updateProfile(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Profile

    /**
     * The escaped quotes in the part name close the name attribute and add filename="avatar.jpg"
     * to the part's Content-Disposition header. The server therefore receives the bytes as a file
     * named avatar.jpg in the avatar field, with the RequestBody's media type as its content type.
     */
    @Multipart
    @POST("profile/avatar")
    suspend fun uploadAvatar(
        @Part("avatar\"; filename=\"avatar.jpg\"") avatar: RequestBody
    ): Profile

    @GET("profile/events")
    suspend fun getProfileEvents(): List<Event>

    @GET("events/{id}/profile")
    suspend fun getEventProfile(
        @Path("id") eventId: Long,
    ): Profile

    @GET("events/{id}/profile/activity")
    suspend fun getEventProfileActivity(
        @Path("id") eventId: Long,
    ): List<ListUpdate>

    @POST("events/{id}/profile")
    suspend fun createEventProfile(
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @Path("id") eventId: Long,
    ): Profile

    @PATCH("events/{id}/profile")
    suspend fun updateEventProfile(
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @Path("id") eventId: Long,
    ): Profile

    @PUT("events/{id}/profile/unlink")
    suspend fun unlinkProfileFromEvent(
        @Path("id") eventId: Long,
    ): Profile

    /**
     * Uses the same filename trick in the part name as uploadAvatar, but for the profile of the
     * event given by eventId.
     */
    @Multipart
    @POST("events/{id}/profile/avatar")
    suspend fun uploadEventAvatar(
        @Part("avatar\"; filename=\"avatar.jpg\"") avatar: RequestBody,
        @Path("id") eventId: Long,
    ): Profile
}
