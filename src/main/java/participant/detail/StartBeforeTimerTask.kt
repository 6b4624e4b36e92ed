/*
 * Countdown emitter for a LiveData scope: once a second it emits the time left until the
 * participant's start time, clamped at zero.
 */
package participant.detail

import androidx.lifecycle.LiveDataScope
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

class StartBeforeTimerTask(
    private val viewModel: ParticipantDetailViewModel
) : suspend (LiveDataScope<Duration?>) -> Unit {
    override suspend operator fun invoke(
        scope: LiveDataScope<Duration?>,
    ) {
        while (true) {
            // If the participant or its start time is null, null is emitted and polling continues,
            // because only an exact ZERO ends the loop. For example, a start 90 s away emits 90 s,
            // 89 s, and so on, until a start already in the past yields ZERO.
            val timeBeforeStart = viewModel.participant.value?.startTime?.let {
                Duration.between(ZonedDateTime.now(), it).run {
                    if (isNegative) Duration.ZERO else this
                }
            }
            scope.emit(timeBeforeStart)
            // Stop counting once the start time has been reached
            if (timeBeforeStart == Duration.ZERO) break
            delay(1000L)
        }
    }
}
