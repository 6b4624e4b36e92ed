package nu.veldezo.sportid.data.model

/** A SportID account. */
data class User(
    val id: Long,
    val email: String? = null,
)
