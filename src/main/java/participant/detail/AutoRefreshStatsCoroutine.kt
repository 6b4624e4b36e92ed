/*
 * Emits a fresh participant snapshot every second, forever; the loop ends only when the
 * surrounding coroutine is cancelled, since delay is cancellable.
 */
package participant.detail

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

suspend fun ParticipantDetailViewModel.autoRefresh(
        mutableParticipant: LiveDataScope<Participant?>
    ) {
        while (true) {
            mutableParticipant.emit(refreshStats())
            delay(1_000)
        }
    }
