package participants

import androidx.lifecycle.viewModelScope
import ext.getData
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment
import repository2.retrieveParticipantsWithUrl

/**
 * Load-next-page handler for [SearchParticipantsFragment]. Does nothing when the view model's
 * pagination has no `next` link, otherwise fetches that page and appends it to the results.
 */
class SearchLoadNextPageHandler(
    private val fragment: SearchParticipantsFragment,
) : () -> Unit {
    override fun invoke() {
        val model = fragment.viewModel
        val next = model.pagination?.links?.next
            ?: return
        model.viewModelScope.launch {
            model.repository.retrieveParticipantsWithUrl(next).getData()?.let { page ->
                model.appendPage(page)
            }
        }
    }
}
