/*
 * Describes the navigation action from the program bottom sheet to the timetable, with the race id
 * stored as a Long under the "raceId" argument key; as a data class, two directions with the same
 * id are equal.
 */
package app.program

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

data class ProgramToTimetableDirections (val raceId: Long) : NavDirections {

    override fun getActionId(): Int = R.id.action_programBottomSheetFragment_to_timetableFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("raceId", this.raceId)

            return result
        }

    override fun toString(): String =
        "ActionProgramBottomSheetFragmentToTimetableFragment(raceId=$raceId)"
}
