package repository2

import app.room.entity.TimetableEntity
import app.theme.AppTheme

class RetrieveTimetableContinuation(
    private val repository: TimetableRepository,
    private val eventId: Long
) {
    suspend fun create(): List<Any?> {
        // Sends both eventId and the current event id; the cache entry is keyed by eventId.
        return repository.timetableService.getTimetable(
            eventId,
            AppTheme.currentEventId()
        ).also {
            repository.timetableCacheDao.save(
                TimetableEntity(
                    eventId,
                    it
                )
            )
        }
    }
}
