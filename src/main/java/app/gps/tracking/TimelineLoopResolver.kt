/*
 * Picks the timing loop a participant has reached by position. The fix must first lie near the
 * remaining part of the course path, then within the location's accuracy of a loop's coordinates.
 * Loops are considered only beyond the one stored in LastGpsPassing, in list order, and a match
 * must also pass that passing's speed check. A previous finish is returned again unchanged.
 */
package app.gps.tracking

import android.location.Location
import app.location.accuracy
import app.location.toLocation
import logging.AppLogger
import com.google.android.gms.maps.model.LatLng
import java.time.ZonedDateTime
import kotlin.math.min
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType

class TimelineLoopResolver(
    private val sport: Sport,
    private val path: List<LatLng>,
    private val timelines: List<TimingLoop>
) : LoopResolver {

    override fun resolve(location: Location, time: ZonedDateTime, lastGpsPassing: LastGpsPassing, distance: Double): TimingLoop? {
        // The path is cut after the stored loop's position plus one, so with no stored loop the
        // first point is dropped; a position of 3 keeps points from index 4 on.
        val lastPathIndex = (lastGpsPassing.timeline?.position ?: 0) + 1

        // Grab the path from the last seen timeline
        val currentPath = path.drop(lastPathIndex)

        // Find if any point in the current path is within range
        val locationNearPath = currentPath.any {
            val pathLocation = it.toLocation()
            // Near means within the fix's accuracy, capped at 250 metres, with distanceTo
            // measuring in metres.
            location.distanceTo(pathLocation) <= min(location.accuracy(), 250.0f)
        }

        // We haven't reached any point in the path yet, return nothing
        if (!locationNearPath) {
            AppLogger.log("Location too far from path. Ignoring.")
            return null
        }

        AppLogger.log("Looking for timeline within accuracy range of ${location.accuracy()}")

        if (timelines.isEmpty()) {
            AppLogger.log("No timelines in list. Returning null.")
            return null
        }

        val lastTimeline = lastGpsPassing.timeline ?: timelines.first()

        // If the last seen timeline was the finish, return that
        if (lastTimeline.type == TimingLoopType.FINISH) {
            AppLogger.log("Previous timeline is FINISH, but service wasn't stopped. Return previous timeline again to trigger backend call.")
            return lastTimeline
        }

        return timelines
            .filter { it.distance > lastTimeline.distance }
            .firstOrNull {
                val timelineLocation = it.latLng().toLocation()

                // Unlike the distance-based check, there is no halving here: the loop's point must
                // lie within the full accuracy value.
                val withinAllowedRange = location.distanceTo(timelineLocation) <= location.accuracy()
                if (withinAllowedRange) {
                    AppLogger.log("Timeline ${it.name} is within allowed range, check if speed is valid.")
                }

                val isValidSpeed =
                    withinAllowedRange &&
                    lastGpsPassing.isSpeedValid(it, time, sport).also {
                        if (it) AppLogger.log("Speed is valid.")
                        else AppLogger.log("Speed is invalid.")
                    }


                isValidSpeed
            }
            .also {
                if (it == null) {
                    AppLogger.log("No timeline found within allowed range of ${location.accuracy()}.")
                }
            }
    }
}
