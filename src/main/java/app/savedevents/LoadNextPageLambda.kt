/*
 * Callback that reads the next link from the view model's stored pagination and fetches that page
 * of favorites in the view model's scope. It then replaces the stored pagination with the links of
 * the page it got back.
 */
package app.savedevents

import androidx.lifecycle.viewModelScope
import ext.apiCall
import ext.getData
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class LoadNextPageLambda(val fragment: SavedEventsFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // Returns without loading when no pagination is stored yet or there is no next link.
        val paginationLinks = viewModel.pagination?.links ?: return
        val nextUrl = paginationLinks.next ?: return
        viewModel.viewModelScope.launch {
            val result =
                apiCall { viewModel.eventRepository.retrieveNextFavorites(nextUrl) }

            // When getData gives null, the stored pagination stays as it was.
            result.getData()?.let { collectionData ->
                viewModel.pagination =
                    collectionData.links
            }
        }
    }
}
