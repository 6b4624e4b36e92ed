/*
 * When a non-null participant arrives, starts a timer-backed LiveData built from the view model
 * and feeds its values to a DurationObserver.
 */
package app.participant

import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import participant.detail.StartBeforeTimerTask

class ParticipantObserver<T>(private val fragment: ParticipantDetailBeforeFragment) :
    Observer<T?> {
    override fun onChanged(value: T?) {
        if (value != null) {
            val participant = value as Participant
            val viewModel = fragment.viewModel
            val data = liveData(
                block = StartBeforeTimerTask(viewModel)
            )
            // Bound to the view lifecycle, so updates stop when the fragment's view is destroyed.
            data.observe(fragment.viewLifecycleOwner, DurationObserver(fragment))
        }
    }
}
