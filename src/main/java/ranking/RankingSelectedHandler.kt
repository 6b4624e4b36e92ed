/*
 * When a ranking is selected, its id is stored through the ranking list view model's
 * saveRankingId.
 */
package ranking

import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingSelectedHandler(
    private val fragment: RankingListFragment,
) : (Ranking) -> Unit {

    override fun invoke(data: Ranking) {
        fragment.viewModel.saveRankingId(data.id)
    }

}
