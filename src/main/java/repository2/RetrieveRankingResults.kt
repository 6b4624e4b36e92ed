package repository2

import app.room.entity.RankingsCache
import nu.veldezo.event_core.data.model.RankingPagedCollection

/**
 * Retrieve a [RankingPagedCollection] for the given [stageId] and [options], caching it and its participants
 */
suspend fun RankingRepository.retrieveResults(
    raceId: Long,
    stageId: Long,
    options: Map<String, String>,
) = rankingService.getRankingResults(
    raceId,
    stageId,
    filters = options
).also {
    // The whole collection is cached by stageId alone; raceId and options are not part of the
    // key.
    rankingsCacheDao.insert(
        RankingsCache(
            stageId = stageId,
            list = it
        )
    )
    participantDao.insertAll(it.participants)
}
