package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** Which overlay a shared result image gets: the platform's own or the event's. */
enum class DynamicOverlayType {
    @Json(name = "tracx")
    TRACX,

    @Json(name = "event")
    EVENT,
}
