/*
 * Counts down to startTime once a second. Each tick it passes the remaining time through
 * splitDuration to a CounterUpdateLambda, which fills the counter header's views.
 */
package app.timeline2

import durations.splitDuration
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class HeaderCounterCoroutine(
    val startTime: ZonedDateTime,
    val viewHolder: HeaderCounterViewHolder,
) {

    suspend operator fun invoke(coroutineMixin: CoroutineScope) {
        while (coroutineMixin.isActive) {
            var duration = Duration
                .between(ZonedDateTime.now(), startTime)

            // A start time already in the past is clamped to zero, so the view shows zeros rather
            // than negative values.
            if (duration.isNegative) duration = Duration.ZERO

            duration.splitDuration(false, CounterUpdateLambda(viewHolder))

            // Stop counting once the start time has been reached
            if (duration == Duration.ZERO) {
                // This cancels the whole scope passed in, not just this loop. For example, with
                // 2.5 s left the view shows 2.5, 1.5 and 0.5 s, then clamps to zero and stops.
                coroutineMixin.cancel()
            } else {
                delay(1000L)
            }

        }

    }

}
