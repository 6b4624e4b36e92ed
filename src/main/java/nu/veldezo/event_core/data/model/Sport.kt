package nu.veldezo.event_core.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.squareup.moshi.Json
import events.tracx.rekordlopet.R

/**
 * A race's sport. [key] is the value the API uses; [speedDifferenceThreshold] is the largest rise
 * in average speed (m/s) between two GPS passings that still counts as plausible.
 */
enum class Sport(
    val key: String,
    @StringRes val nameRes: Int,
    @DrawableRes val iconRes: Int,
    val speedDifferenceThreshold: Double,
) {
    @Json(name = "running")
    RUNNING("running", R.string.sport_running, R.drawable.ic_sport_running, 3.0),

    @Json(name = "cycling")
    CYCLING("cycling", R.string.sport_cycling, R.drawable.ic_sport_cycling, 8.0),

    @Json(name = "swimming")
    SWIMMING("swimming", R.string.sport_swimming, R.drawable.ic_sport_swimming, 1.0),

    @Json(name = "triathlon")
    TRIATHLON("triathlon", R.string.sport_triathlon, R.drawable.ic_sport_running, 8.0),

    @Json(name = "walking")
    WALKING("walking", R.string.sport_walking, R.drawable.ic_sport_running, 2.0),

    @Json(name = "inline_skating")
    INLINE_SKATING("inline_skating", R.string.sport_inline_skating, R.drawable.ic_sport_running, 6.0),

    @Json(name = "ice_skating")
    ICE_SKATING("ice_skating", R.string.sport_ice_skating, R.drawable.ic_sport_running, 6.0),

    @Json(name = "obstacle_run")
    OBSTACLE_RUN("obstacle_run", R.string.sport_obstacle_run, R.drawable.ic_sport_running, 3.0),

    @Json(name = "biathlon")
    BIATHLON("biathlon", R.string.sport_biathlon, R.drawable.ic_sport_running, 4.0),

    @Json(name = "mellarel")
    MELLAREL("mellarel", R.string.sport_mellarel, R.drawable.ic_sport_running, 8.0),

    @Json(name = "unknown")
    UNKNOWN("unknown", R.string.sport_unknown, R.drawable.ic_sport_running, 8.0);

    /** A multi-sport relay, whose participants have one stats segment per leg. */
    fun isMellaRel(): Boolean = this == MELLAREL
}
