package nu.veldezo.event_core.feature.events_search

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import ext.apiCall
import ext.getData
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.Pagination
import repository2.EventRepository
import repository2.retrieveEventsForQuery

class SearchEventsViewModel(val eventRepository: EventRepository) : BaseViewModel() {

    @JvmField
    val events = MutableLiveData<List<Event>>()

    /**
     * The pagination of the last search; it is set before the events, so an observer of events
     * reads the matching page.
     */
    @JvmField
    var pagination: Pagination? = null

    /**
     * The running search, kept so that a newer query can cancel it.
     */
    @JvmField
    var searchJob: Job? = null

    /**
     * Searches events for [query]; a failed search leaves the last results as they are.
     */
    suspend fun search(query: String) {
        startLoading()
        try {
            apiCall { eventRepository.retrieveEventsForQuery(query) }.getData()?.let { page ->
                pagination = page.pagination
                events.value = page.items
            }
        } finally {
            stopLoading()
        }
    }

    fun clearSearch() {
        searchJob?.cancel()
        pagination = null
        events.value = emptyList()
    }
}
