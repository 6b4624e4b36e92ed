package tracking

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.event_core.gps_tracking.GpsTrackingService

/**
 * Starts the GPS tracking service in timeline mode for [participantSelection].
 */
class ShowTimelineAction(
    private val fragment: TrackingMapFragment,
    private val participantSelection: GpsTrackingData
) : () -> Unit {
    override fun invoke() {
        val timeline = GpsTrackingService.Type.TIMELINE
        // Same body as ShowTimelineCallback: each call passes the same selection fixed at
        // construction, always with TIMELINE.
        fragment.startTrackingService(participantSelection, timeline)
    }
}
