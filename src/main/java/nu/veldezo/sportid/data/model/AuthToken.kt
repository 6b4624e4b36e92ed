package nu.veldezo.sportid.data.model

/** The SportID session tokens; stored as JSON under "token" in the session preferences. */
data class AuthToken(
    val access_token: String,
    val refresh_token: String,
)
