package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class RaceState {
    @Json(name = "before")
    BEFORE,

    @Json(name = "during")
    DURING,

    @Json(name = "after")
    AFTER;

    companion object {
        /** The states in which a race has results to rank. */
        val RANKING: Set<RaceState> = setOf(DURING, AFTER)
    }
}
