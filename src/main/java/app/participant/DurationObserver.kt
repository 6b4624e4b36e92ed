/*
 * Shows a countdown on the participant detail screen: each non-null Duration fills the days
 * number, its plural unit label and the full countdown text, while null values are ignored.
 */
package app.participant

import androidx.lifecycle.Observer
import events.tracx.rekordlopet.R
import formatting.DateTimeFormatter2
import java.time.Duration
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment

class DurationObserver<T>(private val fragment: ParticipantDetailBeforeFragment) : Observer<T?> {
    override fun onChanged(value: T?) {
        if (value != null) {
            val duration = value as Duration
            // Only the days value from the tick callback is used; the other components are
            // ignored.
            DateTimeFormatter2.tick(duration, false) { days, _, _, _, _ ->
                fragment.binding.days.text = days.toString()
                fragment.binding.daysUnit.text = fragment.resources.getQuantityString(
                    R.plurals.general_unit_days,
                    days.toInt()
                )
            }
            fragment.binding.countdown.text = DateTimeFormatter2.formatDuration(
                duration = duration
            )
        }
    }
}
