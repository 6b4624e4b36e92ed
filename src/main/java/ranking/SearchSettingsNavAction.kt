/*
 * Navigates from the search ranking screen to settings with the
 * action_searchRankingFragment_to_settingsFragment action and the fragment's navController.
 */
package ranking

import events.tracx.rekordlopet.R
import common.navigateSafely as navigateTo
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchSettingsNavAction(
    private val fragment: SearchRankingFragment,
) : () -> Unit {

    override fun invoke() {
        navigateTo(
            R.id.action_searchRankingFragment_to_settingsFragment,
            fragment.navController
        )
    }

}
