package repository2

import theme.AppTheme

suspend fun RankingRepository.retrieveRankings(raceId: Long): List<*> {
    val rankings = rankingService.getRankings(raceId, AppTheme.eventId())

    // Deleting after the fetch means a failed request leaves the old rankings in place.
    rankingsDao.deleteByEventId(raceId)

    rankingsDao.insertRankings(rankings)

    return rankings
}
