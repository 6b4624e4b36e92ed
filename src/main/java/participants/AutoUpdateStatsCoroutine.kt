/*
 * Pushes a participant's current stats progress into a list row's progress bar, then waits one
 * update interval and repeats until the given scope stops being active.
 */
package participants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

suspend fun autoUpdateStatsCoroutine(
    scope: CoroutineScope,
    holder: GlobalParticipantViewHolder,
    participant: Participant,
) {
    while (scope.isActive) {
        val stats = participant.currentStats()

        with(holder.binding) {
            statsProgress.setProgress(stats.progress)
        }

        delay(GlobalParticipantViewHolder.STATS_UPDATE_INTERVAL)
    }
}
