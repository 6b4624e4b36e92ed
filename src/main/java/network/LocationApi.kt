/*
 * Declares one multipart Retrofit endpoint that uploads an image for the location with the given
 * id, using the same quoted part-name form as uploadAvatar to attach filename "image.jpg".
 */
package network

import nu.veldezo.sportid.data.model.Location
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import nu.veldezo.shared.data.network.Enveloped

interface LocationApi {

    @Enveloped
    @Multipart
    @POST("v1/locations/{id}/update")
    suspend fun uploadLocationImage(
        @Path("id") locationId: Long,
        @Part("image\"; filename=\"image.jpg\"") image: RequestBody
    ): Location
}
