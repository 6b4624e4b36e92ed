package tracking

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import app.maps.drawRace

/**
 * Resets the selection and markers whenever a race is selected
 * and draws the race route on the map.
 */
class RaceObserver<T>(private val fragment: TrackingMapFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Null values are ignored, so the previous route and markers stay drawn.
        if (value != null) {
            // Precondition: T must be Race at runtime, or the cast throws ClassCastException.
            val race = value as Race
            // Selection, markers and passing cache are cleared before drawing, so nothing from the
            // previous race remains.
            fragment.viewModel.setSelectedParticipant(null)
            val viewModel = fragment.viewModel
            viewModel.passingCache.clear()
            fragment.requireContext().drawRace(
                fragment.googleMap,
                race.timingLoops,
                race.route(),
                false,
                PendingRaceSelection(fragment)
            )
        }
    }
}
