/*
 * Holds state for a GPS start button: optional distance, visibility and countdown.
 */
package tracking

import java.time.Duration

data class GpsStartButtonData(
    @JvmField val distanceFromStart: Double?,
    @JvmField val shouldShow: Boolean,
    @JvmField val countdownDuration: Duration
)
