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
    private var loading = false

    override fun invoke() {
        if (loading) return
        val model = fragment.viewModel
        val next = model.pagination?.links?.next
            ?: return
        loading = true
        model.viewModelScope.launch {
            try {
                model.repository.retrieveParticipantsWithUrl(next).getData()?.let { page ->
                    model.appendPage(page)
                }
            } finally {
                loading = false
            }
        }
    }
}
