/*
 * Enumerates app features, each with a display title and a Moshi JSON name (UNKNOWN has none);
 * applyIfEnabled runs a block only while FeatureFlags enables that constant.
 */
package nu.veldezo.event_core.global

import com.squareup.moshi.Json
import flags.FeatureFlags

enum class Feature(val title: String) {
    @Json(name = "live_tracking")
    LIVE_TRACKING("LiveTracking"),

    @Json(name = "rankings")
    RANKINGS("Rankings"),

    @Json(name = "gps_tracking")
    GPS_TRACKING("GPS tracking"),

    UNKNOWN("Unknown feature");

    fun applyIfEnabled(block: () -> Unit) {
        if (FeatureFlags.instance.isEnabled(this)) {
            block()
        }
    }
}
