/*
 * Turns a race click into navigation from the program bottom sheet to the timetable, passing the
 * race id along.
 */
package app.program

import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment
import app.extensions.navigateSafe

class ProgramBottomSheetLambda(val fragment: ProgramBottomSheetFragment) : (Race) -> Unit {
    override fun invoke(race: Race) {
        fragment.resolver.value.navigateSafe(ProgramToTimetableDirections(race.id))
    }
}
