package repository2

import kotlin.coroutines.Continuation
import nu.veldezo.event_core.data.model.Timeline
import theme.AppTheme

/**
 * The timeline is written to timelineDao before being returned.
 */
suspend fun TimelineRepository.retrieveTimeline() = timelineService.getTimeline(AppTheme.eventId())
    .also { timelineDao.insertTimeline(it) }

/**
 * The same call as a block for apiCall: apiCall(RetrieveTimeline(repository, null)). The second
 * argument is the caller's completion slot and is not used.
 */
class RetrieveTimeline(
    private val repository: TimelineRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Timeline {
    override suspend fun invoke() = repository.retrieveTimeline()
}
