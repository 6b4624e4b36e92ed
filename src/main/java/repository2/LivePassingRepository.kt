/*
 * Holds the passing and participant DAOs together with the live and GPS passing services;
 * sendGpsPassing posts through the GPS service.
 */
package repository2

import app.api.GpsPassingService
import app.api.LivePassingService
import app.room.dao.ParticipantDao
import app.room.dao.PassingDao

class LivePassingRepository(
    val livePassingDao: PassingDao,
    val participantDao: ParticipantDao,
    val livePassingService: LivePassingService,
    val gpsTrackingService: GpsPassingService,
)
