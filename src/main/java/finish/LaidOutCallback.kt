package finish

import android.view.View
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment

/**
 * Called once the race-finish dialog's confetti view has its final size. The confetti library that
 * would burst over that area is not served, so the view is a plain view and nothing is started on it.
 */
class LaidOutCallback(private val fragment: RaceFinishDialogFragment) : (View, Int, Int) -> Unit {
    override fun invoke(view: View, width: Int, height: Int) {
    }
}
