package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * A ranking of a race, e.g. overall or per category; [usesFilters] rankings are loaded with the
 * chosen RankingFilter, and [filterable] ones reload when it changes.
 */
data class Ranking(
    @JvmField val id: Long,
    @JvmField @Json(name = "race_id") val raceId: Long = 0,
    @JvmField val name: String? = null,
    /** The name per language code, e.g. "en" to "Overall". */
    @JvmField val names: Map<String, String>? = null,
    @JvmField val filterable: Boolean = false,
    @JvmField @Json(name = "uses_filters") val usesFilters: Boolean = false,
)
