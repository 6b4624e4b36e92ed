/*
 * Navigation directions to the race list, carrying the selected race id in a Bundle under the key
 * "selectedRaceId".
 */
package tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

data class ActionTrackingMapToRaceList(
    val selectedRaceId: Long
) : NavDirections {
    override fun getActionId(): Int = R.id.action_tracking_map_to_race_list
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("selectedRaceId", this.selectedRaceId)
        return result
    }
}
