package repository2

import app.api.TimetableService
import app.room.dao.TimetableCacheDao
import ext.apiCall

/**
 * Gives access to the timetable web service and the timetable cache.
 */
class TimetableRepository(
    val timetableService: TimetableService,
    val timetableCacheDao: TimetableCacheDao
) {

    /** Loads the race's program from the service and stores it in the cache. */
    suspend fun refreshTimetable(raceId: Long) = apiCall { RetrieveTimetableContinuation(this, raceId).create() }

}
