package repository2

import app.theme.AppTheme

/**
 * The timeline is written to timelineDao before being returned.
 */
suspend fun TimelineRepository.retrieveTimeline() = timelineService.getTimeline(AppTheme.eventId())
    .also { timelineDao.insertTimeline(it) }
