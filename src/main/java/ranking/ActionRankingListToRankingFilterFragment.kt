/*
 * Navigation action to the ranking filter screen; the ranking id travels in the argument bundle
 * under the key rankingId, stored as a Long.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

data class ActionRankingListToRankingFilterFragment(
    val rankingId: Long
) : NavDirections {
    override fun getArguments() = Bundle().apply {
        putLong("rankingId", this@ActionRankingListToRankingFilterFragment.rankingId)
    }
    override fun getActionId() = R.id.action_ranking_list_to_rankingFilterFragment
}
