/*
 * Navigation directions to the race detail destination, carrying the race id in a Bundle under the
 * key "raceId".
 */
package tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

data class ActionTrackingMapToRaceDetail(
    val raceId: Long
) : NavDirections {
    override fun getActionId(): Int = R.id.action_tracking_map_to_race_detail
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("raceId", this.raceId)
        return result
    }
}
