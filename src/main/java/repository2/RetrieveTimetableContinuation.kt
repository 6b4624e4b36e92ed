package repository2

import app.room.entity.TimetableEntity
import theme.AppTheme

class RetrieveTimetableContinuation(
    private val repository: TimetableRepository,
    private val raceId: Long
) {
    suspend fun create(): List<Any?> {
        // Sends the race id and the current event id; the cache entry is keyed by the race id.
        return repository.timetableService.getTimetable(
            raceId,
            AppTheme.eventId()
        ).also {
            repository.timetableCacheDao.save(
                TimetableEntity(
                    raceId,
                    it
                )
            )
        }
    }
}
