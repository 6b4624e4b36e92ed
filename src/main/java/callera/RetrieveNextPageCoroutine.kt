package callera

import ext.valueOrNull
import app.concurrency.c0_2
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.callera.EventsFilterMapViewModel
import nu.veldezo.shared.data.model.PagedCollection

class RetrieveNextPageCoroutine(private val viewModel: EventsFilterMapViewModel, private val nextUrl: String) : suspend (c0_2) -> Unit {

    override suspend fun invoke(scope: c0_2) {
        val result = this.viewModel.repository.retrieveEventsWithUrl(this.nextUrl)

        // A failed call yields null and is dropped silently, so the current list stays as it is.
        val collection: PagedCollection<Event>? = valueOrNull(result) as PagedCollection<Event>?
        if (collection != null) {
            // false is passed regardless of the active filter, unlike the first-page fetch.
            this.viewModel.processPage(collection, false)
        }
    }
}
