/*
 * Emits the participant's display name into the LiveData scope once a second, with no exit of its
 * own, until the scope is cancelled; a missing participant emits null.
 */
package participant.detail

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

class StartDuringTimerTask(
    private val viewModel: ParticipantDetailViewModel
) {
    suspend operator fun invoke(
        scope: LiveDataScope<String?>,
    ) {
        do {
            viewModel.participant.value?.displayName.let { scope.emit(it) }
            delay(1000L)
        } while (true)
    }
}
