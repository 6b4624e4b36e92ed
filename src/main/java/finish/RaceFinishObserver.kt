package finish

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment

/**
 * Shows the finished participant in the race-finish dialog: their name and the race they finished.
 * Nothing is shown while the participant is not known (null).
 */
class RaceFinishObserver(private val fragment: RaceFinishDialogFragment) : Observer<Participant?> {
    override fun onChanged(value: Participant?) {
        val participant = value ?: return
        fragment.binding.name.text = participant.fullName()
        fragment.binding.race.text = participant.race.name
    }
}
