package hd

import jd.Route
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.TimingLoop
import java.time.ZonedDateTime

/**
 * The part of a race row that a partial update rewrites (RaceDao.update): the other columns of
 * the race table keep their stored values.
 */
class RaceEntity(
    @JvmField val id: Long,
    @JvmField val name: String?,
    @JvmField val start: ZonedDateTime?,
    @JvmField val distance: Double,
    @JvmField val state: RaceState?,
    @JvmField val route: Route?,
    @JvmField val timelines: List<TimingLoop>?,
)
