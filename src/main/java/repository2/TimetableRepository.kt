package repository2

import app.api.TimetableService
import app.room.dao.TimetableCacheDao

/**
 * Gives access to the timetable web service and the timetable cache.
 */
class TimetableRepository(
    val timetableService: TimetableService,
    val timetableCacheDao: TimetableCacheDao
) {

}
