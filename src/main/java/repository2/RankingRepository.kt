package repository2

import app.api.RankingService
import app.room.dao.ParticipantDao
import app.room.dao.RankingFilterDao
import app.room.dao.RankingsCacheDao
import app.room.dao.RankingsDao
import ext.apiCall

class RankingRepository(val rankingService: RankingService, val rankingsDao: RankingsDao, val rankingsCacheDao: RankingsCacheDao, val rankingFilterDao: RankingFilterDao, val participantDao: ParticipantDao) {
    /** The stored filters of each ranking. */
    val filterSource = RankingFilterSource(rankingFilterDao)

    /**
     * Empties both rankings tables. Filters and participants stay stored.
     */
    suspend fun clearCache() {
        rankingsDao.deleteAll()
        rankingsCacheDao.deleteAll()
    }

    /**
     * apply returns the fetched page itself, after its participants are stored locally.
     */
    suspend fun retrieveResultsWithUrl(url: String) = apiCall {
        rankingService.getRankingPage(url).apply {
            participantDao.insertParticipants(participants)
        }
    }

    /** The stored ranking with [rankingId]. */
    fun getRankingByIdLive(rankingId: Long) = rankingsDao.observeRanking(rankingId)

    /** The cached first page of ranking [rankingId], which holds the ranking's meta. */
    fun getRankingMetaLive(rankingId: Long) = rankingsCacheDao.observe(rankingId)

    /** The cached first page of ranking [categoryId], or null when none is cached. */
    suspend fun getRankingByCategoryId(categoryId: Long) = rankingsCacheDao.get(categoryId)

    /** The stored rankings of the race with [raceId]. */
    suspend fun getRankingsById(raceId: Long) = rankingsDao.getRankings(raceId)

    /**
     * Searches the results of one ranking of a race, with the ranking's stored filters.
     */
    suspend fun searchRankingResults(raceId: Long, rankingId: Long, query: String, filters: Map<String, String>) =
        apiCall { retrieveResultsForQuery(raceId, rankingId, query, filters) }
}
