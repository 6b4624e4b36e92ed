/*
 * Prepares a GpsTrackingService: loads participant and race, installs a loop resolver and seeds
 * LastGpsPassing. The "service_type" intent extra picks the distance or path resolver, defaulting
 * to path when absent; a missing race gives Sport.UNKNOWN and no loops. The starting speed is the
 * participant's distance, else the race's, else Double.MAX_VALUE. isSpeedValid subtracts it, so
 * with 42000 and a measured speed of 5 the first difference is -41995, passing any threshold of
 * zero or more.
 */
package app.gps.tracking

import android.content.Intent
import ext.apiCall
import ext.getData
import logging.AppLogger
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import repository2.RetrieveParticipantAction

class StartTrackingAction(
    private val service: GpsTrackingService,
    private val raceId: Long,
    private val intent: Intent?
) {

    suspend operator fun invoke() {
        // Find participant
        val participant = apiCall(RetrieveParticipantAction(service.participantRepository, service.participantId)).getData()

        // Find race
        val race = service.raceRepository.loadRace(raceId)

        val sport = race?.sport ?: Sport.UNKNOWN
        val timelines = race?.timelines.orEmpty()
        val type = intent?.getSerializableExtra("service_type") as? GpsTrackingService.Type
            ?: GpsTrackingService.Type.TIMELINE

        service.timelineValidator = when (type) {
            GpsTrackingService.Type.DISTANCE -> DistanceLoopResolver(
                sport = sport,
                timelines = timelines
            )
            GpsTrackingService.Type.TIMELINE -> TimelineLoopResolver(
                sport = sport,
                path = race?.path().orEmpty(),
                timelines = timelines
            )
        }

        val totalDistance = participant?.distance ?: race?.distance ?: Double.MAX_VALUE

        service.lastGpsPassing = LastGpsPassing(
            speed = totalDistance
        ).also {
            AppLogger.log("LastGpsPassing initialized. Speed: ${it.speed}")
        }
    }
}
