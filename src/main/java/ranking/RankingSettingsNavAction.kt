/*
 * Navigates from the ranking list to the settings screen with the
 * action_ranking_list_to_settingsFragment action and the fragment's navController.
 */
package ranking

import events.tracx.rekordlopet.R
import common.navigateSafely as navigateTo
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingSettingsNavAction(
    private val fragment: RankingListFragment,
) : () -> Unit {

    override fun invoke() {
        navigateTo(
            R.id.action_ranking_list_to_settingsFragment,
            fragment.navController
        )
    }

}
