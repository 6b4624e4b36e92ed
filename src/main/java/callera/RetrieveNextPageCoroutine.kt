/*
 * Fetches the page at the given next-page URL through the view model's repository and appends its
 * events to the existing list.
 */
package callera

import ext.getData
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.callera.EventsFilterMapViewModel
import nu.veldezo.shared.data.model.PagedCollection

class RetrieveNextPageCoroutine(private val viewModel: EventsFilterMapViewModel, private val nextUrl: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = this.viewModel.repository.retrieveWithUrl(this.nextUrl)

        // When no data comes back, the list stays as it is.
        val collection: PagedCollection<Event>? = result.getData()
        if (collection != null) {
            // false goes in the flag that RetrieveWithFilterCoroutine sets only for a non-empty
            // filter.
            this.viewModel.appendPage(collection, false)
        }
    }
}
