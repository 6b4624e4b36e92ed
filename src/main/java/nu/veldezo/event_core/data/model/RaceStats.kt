package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** Counts of a race's field, stored with the race. */
data class RaceStats(
    @JvmField val participants: Int? = null,
    @JvmField val started: Int? = null,
    @JvmField val finished: Int? = null,
    @JvmField @Json(name = "did_not_start") val didNotStart: Int? = null,
    @JvmField @Json(name = "did_not_finish") val didNotFinish: Int? = null,
    @JvmField @Json(name = "average_speed") val averageSpeed: Double? = null,
)
