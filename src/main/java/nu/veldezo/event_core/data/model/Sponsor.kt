/*
 * A sponsor inside a SponsorCategory's list; only logoUrl can be null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

data class Sponsor(
    @JvmField val id: Long,
    @JvmField val name: String = "",
    @JvmField val url: String = "",
    @JvmField @Json(name = "logo_url") val logoUrl: String? = null,
)
