/*
 * Reports one passing of a timing loop by a participant at a given time through the service's live
 * passing repository, wrapped in apiCall. Only when getData yields non-null does it call
 * stopOnFinish with that loop.
 */
package app.gps.tracking

import ext.apiCall
import ext.getData
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import repository2.sendGpsPassing

class SendGpsPassingAction(
    private val loop: TimingLoop,
    private val participantId: Long,
    private val time: ZonedDateTime,
    private val service: GpsTrackingService
) {

    suspend operator fun invoke() {
        val gpsPassing = GpsPassing(loop.id, participantId, time)
        val passingRepository = service.livePassingRepository

        apiCall { passingRepository.sendGpsPassing(gpsPassing) }.getData()?.run {
            service.stopOnFinish(loop)
        }
    }
}
