package repository2

import nu.veldezo.event_core.data.model.RankingPagedCollection

/**
 * Retrieve a [RankingPagedCollection] for the given [stageId], [options] and [searchQuery], caching participants
 */
suspend fun RankingRepository.retrieveResultsForQuery(
    eventId: Long,
    stageId: Long,
    searchQuery: String,
    options: Map<String, String>,
) = rankingService.getRankingResults(
    eventId,
    stageId,
    query = searchQuery,
    options = options
).also {
    // Search results are not stored in rankingsCacheDao; only their participants are cached.
    participantDao.insertAll(it.participants)
}
