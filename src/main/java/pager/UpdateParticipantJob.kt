package pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Participant

/**
 * Keeps the result of a participant in the race up to date on its page, once a second.
 */
class UpdateParticipantJob(
    private val holder: ParticipantViewHolder,
    private val participant: Participant
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            holder.showResult(participant)
            delay(1000L)
        }
    }
}
