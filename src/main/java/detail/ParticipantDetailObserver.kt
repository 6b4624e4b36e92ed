/*
 * Writes the observed participant's start time as a time of day in the device's time zone.
 */
package detail

import androidx.lifecycle.Observer
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

/** Shows the participant's start time (time of day) above the splits. */
class ParticipantDetailObserver(private val fragment: ParticipantDetailDuringFragment) : Observer<Participant?> {
    override fun onChanged(value: Participant?) {
        // With no participant or no start time, the previous text stays.
        val startTime = value?.startTime ?: return
        // The time is moved to the device's zone first: 08:00 UTC shows as 10:00:00 at UTC+2.
        fragment.binding.splitsStartTime.text =
            startTime.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm:ss"))
    }
}
