package repository2

import nu.veldezo.event_core.data.model.RankingPagedCollection

/**
 * Retrieve a [RankingPagedCollection] for the given [stageId], [options] and [searchQuery], caching participants
 */
suspend fun RankingRepository.retrieveResultsForQuery(
    raceId: Long,
    stageId: Long,
    searchQuery: String,
    options: Map<String, String>,
) = rankingService.getRankingResults(
    raceId,
    stageId,
    query = searchQuery,
    filters = options
).also {
    // Search results are not stored in rankingsCacheDao; only their participants are cached.
    participantDao.insertAll(it.participants)
}
