package repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.room.dao.RankingFilterDao
import app.room.entity.RankingFilterEntity
import nu.veldezo.event_core.data.model.RankingFilter

/** The stored filter of a ranking, for the filter screen. */
class RankingFilterSource(private val rankingFilterDao: RankingFilterDao) {

    /** Emits the filter stored for [rankingId], or null when none is stored. */
    fun getFilters(rankingId: Long): LiveData<RankingFilter?> = liveData {
        emit(rankingFilterDao.getById(rankingId))
    }

    /** Stores [filters] as the filter of [rankingId], replacing the one stored before. */
    suspend fun saveFilters(rankingId: Long, filters: Map<String, String>) =
        rankingFilterDao.insert(RankingFilterEntity(rankingId, RankingFilter(filters)))
}
