/*
 * Picks the timing loop a participant has just reached by comparing the distance covered so far
 * with each loop's distance. Only loops beyond the one stored in LastGpsPassing are considered. A
 * match must also pass that passing's speed check. A previous finish is returned again unchanged.
 */
package app.gps.tracking

import android.location.Location
import app.location.accuracy
import logging.AppLogger
import java.time.ZonedDateTime
import kotlin.math.abs
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType

class DistanceLoopResolver(
    private val sport: Sport,
    private val timelines: List<TimingLoop>
) : LoopResolver {

    override fun resolve(location: Location, time: ZonedDateTime, lastGpsPassing: LastGpsPassing, distance: Double): TimingLoop? {
        if (timelines.isEmpty()) return null

        // If the distance is yet to be determined and we haven't stored any timelines yet return the start timeline
        if (distance == 0.0 && lastGpsPassing.timeline == null) {
            AppLogger.log("Distance is 0.0 and no previous timeline has been stored. Return START timeline.")
            return timelines.first()
        }

        // If the last seen timeline was the finish, return that
        val lastTimeline = lastGpsPassing.timeline ?: timelines.first()
        if (lastTimeline.type == TimingLoopType.FINISH) {
            AppLogger.log("Previous timeline is FINISH, but service wasn't stopped. Return previous timeline again to trigger backend call.")
            return lastTimeline
        }

        // Loops are scanned in list order, and only those strictly farther than the last loop
        // count; with no stored loop the first loop is the baseline, so it is never returned here.
        return timelines
            .filter { it.distance > lastTimeline.distance }
            .firstOrNull { timeline ->
                val accuracy = location.accuracy() / 2

                // Tolerance is half the location accuracy: with accuracy 20, a loop at 5000
                // matches distances 4990 to 5010; the finish also matches once the distance
                // reaches its own.
                val withinDistanceRange =
                    if (abs(distance - timeline.distance) <= accuracy) {
                        AppLogger.log("Timeline found within accuracy range of $accuracy with a total distance of $distance. Checking speed.")
                        true
                    } else if (timeline.type == TimingLoopType.FINISH && distance >= timeline.distance) {
                        AppLogger.log("Timeline found for a total distance of $distance greater than ${timeline.distance}. Checking speed.")

                        true
                    } else {
                        false
                    }

                // Because of &&, the speed check and its logs run only for loops in range; a loop
                // in range that fails on speed is skipped and the scan continues.
                val isValidSpeed = withinDistanceRange && lastGpsPassing.isSpeedValid(timeline, time, sport).also {
                    if (it) AppLogger.log("Speed is valid.")
                    else AppLogger.log("Speed is invalid.")
                }

                isValidSpeed
            }
            .also {
                if (it == null) AppLogger.log("No timeline found in range of total distance $distance.")
            }
    }
}
