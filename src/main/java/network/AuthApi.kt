/*
 * Declares the Retrofit endpoints for login, registration, logout, token refresh, verification
 * email, password reset and profile updates, mostly posting a free-form map body. Login, register
 * and logout exist under both v1 and v2 paths with the same signatures. Only refreshToken returns
 * a Call instead of suspending, so SportIdAuthenticator can execute it synchronously.
 */
package network

import nu.veldezo.shared.data.network.Enveloped
import nu.veldezo.sportid.data.model.User
import nu.veldezo.sportid.data.model.UserToken
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

// Retrofit rejects the wildcard that Kotlin gives Map<String, Any> in Java signatures.
@JvmSuppressWildcards
interface AuthApi {

    @POST("v1/auth/login")
    suspend fun login(@Body body: Map<String, Any>): UserToken

    @POST("v1/auth/register")
    suspend fun register(@Body body: Map<String, Any>): UserToken

    @POST("v1/auth/logout")
    suspend fun logout(@Body body: Map<String, Any>)

    @POST("v2/auth/login")
    suspend fun loginV2(@Body body: Map<String, Any>): UserToken

    @POST("v2/auth/register")
    suspend fun registerV2(@Body body: Map<String, Any>): UserToken

    @POST("v2/auth/logout")
    suspend fun logoutV2(@Body body: Map<String, Any>)

    @POST("v2/auth/email/resend")
    @Enveloped
    suspend fun resendVerificationEmail(@Body body: Map<String, Any>): User

    @POST("v1/forgot-password/request")
    suspend fun requestPasswordReset(@Body body: Map<String, Any>)

    @POST("v1/token/refresh")
    fun refreshToken(@Body body: Map<String, Any>): Call<UserToken>

    @Enveloped
    @POST("v1/user/update")
    suspend fun updateUser(@Body body: Map<String, Any>): User

    /**
     * The quote characters inside the part name close the name value early, so the part's
     * Content-Disposition also carries filename "avatar.jpg".
     */
    @Multipart
    @Enveloped
    @POST("v1/user/update")
    suspend fun uploadAvatar(@Part("avatar\"; filename=\"avatar.jpg\"") avatar: RequestBody): Response<User>

    /**
     * Returning Response lets the caller read the HTTP status itself instead of getting an
     * HttpException on a non-2xx reply.
     */
    @Enveloped
    @POST("v1/user/update")
    suspend fun updateUserResult(@Body body: Map<String, Any>): Response<User>
}
