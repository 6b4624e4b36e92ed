package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** The header of the event's explore page (GET events/{id}/explore). */
data class ExploreHeaderComponent(
    @JvmField @Json(name = "social_links") val socialLinks: List<SocialLink> = emptyList(),
)
