package app.tracking.racedetail

import android.view.View
import androidx.lifecycle.Observer
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment

/**
 * Sets the race header text
 * Also shows or hides the action button and sets its label and click action based on the race state
 */
internal class RaceObserver<T>(
    private val fragment: RaceDetailBottomSheetFragment
) : Observer<T> {
    /**
     * A null value is ignored, and the header and button keep their previous state.
     */
    override fun onChanged(value: T) {
        if (value != null) {
            // Any non-null value that is not a Race throws ClassCastException here.
            val data = value as Race
            fragment.binding.title.text =
                data.headerText(fragment.requireContext(), false)
            val action = fragment.binding.actionButton

            // Hide race action before the race when there is no registration link
            action.visibility =
                if (data.state == RaceState.BEFORE && data.registrationUrl == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // Change action button label
            action.setText(
                when (data.state) {
                    RaceState.BEFORE -> R.string.general_register_now
                    RaceState.DURING -> R.string.general_find_participants
                    RaceState.AFTER -> R.string.general_find_participants
                }
            )

            // On action button click
            action.setOnClickListener(
                RaceActionClickListener(data, fragment),
            )
        }
    }
}
