/*
 * Refreshes a participant row's progress bar from the item's stats once a second until the given
 * scope is cancelled.
 */
package viewholder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

suspend fun HorizontalParticipantViewHolder.autoUpdateStats(scope: CoroutineScope, item: Participant) {
        while (scope.isActive) {
            val result = item.stats()

            binding.progress.setProgress(result.percent())

            // Cancelling the scope during this delay ends the loop at once rather than waiting for
            // the next isActive check.
            delay(1000)
        }
    }
