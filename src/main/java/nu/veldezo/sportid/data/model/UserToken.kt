package nu.veldezo.sportid.data.model

import com.squareup.moshi.Json

/** The reply of login, register and token refresh. */
data class UserToken(
    @Json(name = "auth_token") val authToken: AuthToken? = null,
    val user: User? = null,
)
