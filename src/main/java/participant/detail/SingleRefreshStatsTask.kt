/*
 * Runs the view model's participant stats refresh once on the IO dispatcher, then emits its Unit
 * result into the given LiveData scope so observers see that it finished.
 */
package participant.detail

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

class SingleRefreshStatsTask(
    private val viewModel: ParticipantDetailViewModel
) {
    suspend operator fun invoke(
        scope: LiveDataScope<Unit>
    ) {
        withContext(Dispatchers.IO) {
            viewModel.refreshParticipantStats()
        }.let { scope.emit(it) }
    }
}
