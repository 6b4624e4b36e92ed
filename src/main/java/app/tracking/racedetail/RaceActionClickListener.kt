package app.tracking.racedetail

import events.tracx.rekordlopet.R
import ext.openUrl
import common.navigateSafely
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment

/**
 * During or after the race, navigate to the find participants fragment
 * Before the race, open the registration link
 */
class RaceActionClickListener(
    private val race: Race,
    private val fragment: RaceDetailBottomSheetFragment
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (race.state) {
            // Uses the race captured when the listener was created.
            RaceState.AFTER, RaceState.DURING -> navigateSafely(
                R.id.action_race_detail_to_findParticipantsFragment,
                fragment.navController,
            )
            RaceState.BEFORE -> {
                // A null registration URL only reaches here if the button is visible; RaceObserver
                // hides it in that case.
                fragment.openUrl(race.registrationUrl ?: return)
            }
        }
    }
}
