package nu.veldezo.event_core.feature.ranking

import androidx.arch.core.util.Function
import app.room.entity.RankingsCache
import nu.veldezo.event_core.data.model.RankingPagedCollection

/**
 * Returns the ranking meta of a cached first page (the user's own participant and category), or
 * null when nothing is cached.
 */
class RankingMetaMapper : Function<RankingsCache?, RankingPagedCollection.RankingMeta?> {
    override fun apply(input: RankingsCache?): RankingPagedCollection.RankingMeta? {
        return input?.list?.rankingMeta
    }
}
