package nu.veldezo.sportid.data.model

/** A SportID location (reply of the location image upload). */
data class Location(
    val id: Long,
)
