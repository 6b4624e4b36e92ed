package app.gps.tracking

import logging.AppLogger
import app.time.TimeUtils
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop

/**
 * Immutable snapshot. A null timeline means no loop was passed yet, so distances are measured from
 * 0.0.
 */
data class LastGpsPassing(
    /** The last timeline we passed */
    val timeline: TimingLoop? = null,
    /** The time at which we last passed said timeline */
    val time: ZonedDateTime = TimeUtils.now(),
    /** The average speed since the last passing */
    val speed: Double = 0.0
) {

    /**
     * Example: last loop at 1000, current loop at 3000, 400 seconds later gives 2000 / 400 = 5.0.
     */
    fun calculateSpeed(currentTimeline: TimingLoop, time: ZonedDateTime): Double {
        // Calculate total distance between the last timeline and the current one
        val distance = currentTimeline.distance - (this.timeline?.distance ?: 0.0)

        // Calculate time elapsed between the two passings, converting it to seconds
        val duration = with(Duration.between(this.time, time)) { seconds.toDuration(DurationUnit.SECONDS) + nano.toDuration(DurationUnit.NANOSECONDS) }
        // Fractions are dropped, so 1.9 seconds counts as 1. Under one second gives 0 and reuses
        // the stored speed instead of dividing by zero.
        val seconds = duration.inWholeSeconds

        // Calculate the speed
        val speed =
            if (seconds == 0L) speed
            else distance / seconds
        AppLogger.log("LastPassingInfo || Speed since last passing: $speed")
        return speed
    }

    /** Checks whether the speed difference to the given timeline is within the threshold of the given sport. */
    fun isSpeedValid(currentTimeline: TimingLoop, time: ZonedDateTime, sport: Sport): Boolean {
        val speedDifference = calculateSpeed(currentTimeline, time) - this.speed
        AppLogger.log("Speed difference is $speedDifference. Threshold is ${sport.speedDifferenceThreshold}")
        // Only a rise in speed beyond the threshold fails. Any slowdown gives a negative
        // difference and always passes.
        return speedDifference <= sport.speedDifferenceThreshold
    }

}
