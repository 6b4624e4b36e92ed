package repository2

import app.api.TimelineService
import app.room.dao.TimelineDao

/**
 * Gives access to the timeline cache and the timeline web service.
 */
class TimelineRepository(val timelineDao: TimelineDao, val timelineService: TimelineService) {

}
