package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

/**
 * Opens the race-finish dialog. The dialog reads its argument as "raceId"; the callers pass the
 * finished participant's id, which is what its view model observes.
 */
data class RaceFinishDirections(val id: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_raceFinishDialogFragment

    override fun getArguments(): Bundle = Bundle().apply { putLong("raceId", id) }
}
