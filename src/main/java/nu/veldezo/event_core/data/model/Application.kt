package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** The event's own app, if it has one (event detail "include=application"). */
data class Application(
    @JvmField val id: Long = 0,
    @JvmField val name: String? = null,
    @JvmField @Json(name = "store_url") val storeUrl: String? = null,
)
