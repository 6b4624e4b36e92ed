package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * GET events/overview: today's, upcoming and finished events. EventsOverviewConverter writes each
 * section's own name into its "category".
 */
data class EventsOverview(
    @JvmField @Json(name = "today") val primarySection: Section = Section(),
    @JvmField @Json(name = "upcoming") val secondarySection: Section = Section(),
    @JvmField @Json(name = "finished") val tertiarySection: Section = Section(),
) {
    data class Section(
        @JvmField val events: List<Event> = emptyList(),
        @JvmField val category: String? = null,
    )
}
