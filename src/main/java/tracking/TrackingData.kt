/*
 * Groups a path of map coordinates with its timing loops and live passings.
 */
package tracking

import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.TimingLoop

data class TrackingData(
    val path: List<LatLng>,
    val timelines: List<TimingLoop>,
    val passings: List<LivePassing>
)
