/*
 * Fetches a race's rankings for the current event, deletes stored rankings by that race id, stores
 * the fetched list and returns it.
 */
package repository2

import nu.veldezo.event_core.data.model.Ranking
import theme.AppTheme

suspend fun RankingRepository.retrieveRankings(raceId: Long): List<Ranking> {
    val rankings = rankingService.getRankings(raceId, AppTheme.eventId())

    rankingsDao.deleteByEventId(raceId)

    rankingsDao.insertRankings(rankings)

    return rankings
}
