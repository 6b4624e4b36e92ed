package participants

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

/**
 * Load-next-page handler for [FindParticipantsFragment]. Does nothing when
 * the view model's pagination has no `next` link, otherwise launches
 * [loadNextPageCoroutine] on the view model scope.
 */
class LoadNextPageHandler(
    private val fragment: FindParticipantsFragment,
) : () -> Unit {
    private var loading = false

    override fun invoke() {
        if (loading) return
        val model = fragment.viewModel
        // A null pagination, links or next each mean there is no further page, so nothing is
        // launched.
        val next = model.pagination?.links?.next
            ?: return
        // Launched in viewModelScope, so it is cancelled when the view model is cleared. Until it
        // ends, a rebound last row asks for no second copy of the same page.
        loading = true
        model.viewModelScope.launch {
            try {
                loadNextPageCoroutine(model, next)
            } finally {
                loading = false
            }
        }
    }
}
