package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** The event organiser's contact details (GET events/{eventId}/contact). */
data class ContactInfo(
    @JvmField val phone: String? = null,
    @JvmField val email: String? = null,
    @JvmField @Json(name = "website_url") val websiteUrl: String? = null,
)
