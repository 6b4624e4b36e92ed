package repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.room.dao.RankingFilterDao
import nu.veldezo.event_core.data.model.RankingFilter

/** The stored filter of a ranking, for the filter screen. */
class RankingFilterSource(private val rankingFilterDao: RankingFilterDao) {

    /** Emits the filter stored for [rankingId], or null when none is stored. */
    fun getFilters(rankingId: Long): LiveData<RankingFilter?> = liveData {
        emit(rankingFilterDao.getById(rankingId))
    }
}
