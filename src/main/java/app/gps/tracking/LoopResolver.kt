/*
 * Contract for mapping a location fix to a reached timing loop, or null; sealed, so
 * implementations stay here.
 */
package app.gps.tracking

import android.location.Location
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.TimingLoop

sealed interface LoopResolver {
    fun resolve(location: Location, time: ZonedDateTime, lastGpsPassing: LastGpsPassing, distance: Double): TimingLoop?
}
