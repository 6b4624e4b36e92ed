/*
 * Groups a participant id, race, start timing loop and a permission-request flag for GPS tracking.
 */
package tracking

import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop

data class GpsTrackingData(
    val participantId: Long,
    @JvmField
    val race: Race,
    @JvmField
    val startTimeline: TimingLoop,
    @JvmField
    val requestPermission: Boolean
)
