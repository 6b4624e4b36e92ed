/*
 * Extension that hands a map marker to the view model's location tracker.
 */
package tracking

import app.map.MapMarker
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

fun TrackingViewModel.animateMarkerJob(marker: MapMarker) {
    locationTracker.track(marker)
}
