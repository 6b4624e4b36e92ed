package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/** A participant's passing of one timing loop. */
data class Split(
    @JvmField val name: String? = null,
    @JvmField val distance: Double = 0.0,
    @JvmField val time: ZonedDateTime? = null,
)
