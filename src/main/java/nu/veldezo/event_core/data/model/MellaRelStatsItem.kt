package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import java.time.Duration
import java.time.ZonedDateTime
import java.util.Locale

/**
 * One leg of a multi-sport relay participant (GET …/participants/{id}/stats): its sport, distance
 * in metres and times. The transition times bound the change-over before and after the leg.
 */
data class MellaRelStatsItem(
    @JvmField @Json(name = "activity_type") val activityType: Sport = Sport.UNKNOWN,
    @JvmField val distance: Double = 0.0,
    @JvmField @Json(name = "start_time") val startTime: ZonedDateTime? = null,
    @JvmField @Json(name = "end_time") val endTime: ZonedDateTime? = null,
    @JvmField @Json(name = "transition_from") val transitionFromPosition: ZonedDateTime? = null,
    @JvmField @Json(name = "transition_to") val transitionToPosition: ZonedDateTime? = null,
) {
    /** Time on this leg as H:MM:SS, up to now while it is still running; empty before it starts. */
    fun duration(): String {
        val start = startTime ?: return ""
        val elapsed = Duration.between(start, endTime ?: ZonedDateTime.now()).let { if (it.isNegative) Duration.ZERO else it }
        val seconds = elapsed.seconds
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }
}
