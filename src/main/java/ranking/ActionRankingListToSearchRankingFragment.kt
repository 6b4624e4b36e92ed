/*
 * Navigation action to the ranking search screen, carrying both a race id and a ranking id.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

data class ActionRankingListToSearchRankingFragment(
    val raceId: Long,
    val rankingId: Long
) : NavDirections {
    override fun getArguments() = Bundle().apply {
        // Both ids go into the same Bundle as Longs, each keyed by its property name.
        putLong("raceId", this@ActionRankingListToSearchRankingFragment.raceId)
        putLong("rankingId", this@ActionRankingListToSearchRankingFragment.rankingId)
    }
    override fun getActionId() = R.id.action_ranking_list_to_searchRankingFragment
}
