/*
 * Navigation action to the race list that carries the chosen race id in its argument bundle under
 * key selectedRaceId.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

data class ActionRankingListToRaceList(
    val selectedRaceId: Long
) : NavDirections {
    override fun getArguments() = Bundle().apply {
        putLong("selectedRaceId", this@ActionRankingListToRaceList.selectedRaceId)
    }
    override fun getActionId() = R.id.action_ranking_list_to_race_list
}
