package tracking

import java.time.Duration

/**
 * State for the GPS start button; distanceFromStart may be null.
 */
data class GpsStartButtonData(
    val distanceFromStart: Double?,
    val shouldShow: Boolean,
    val countdownDuration: Duration
)
