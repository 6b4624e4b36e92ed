package repository2

import theme.AppTheme

suspend fun retrieveRankings(repository: RankingRepository, eventId: Long): List<*> {
    val rankings = repository.rankingService.getRankings(eventId, AppTheme.currentId())

    // Deleting after the fetch means a failed request leaves the old rankings in place.
    repository.rankingsDao.deleteByEventId(eventId)

    repository.rankingsDao.insertRankings(rankings)

    return rankings
}
