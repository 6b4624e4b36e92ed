package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * How the GPS tracker decides that a timing loop was passed: near the route at the loop, by the
 * distance covered, or either.
 */
enum class PassingTriggerType {
    @Json(name = "timeline")
    TIMELINE,

    @Json(name = "distance")
    DISTANCE,

    @Json(name = "mixed")
    MIXED,
}
