/*
 * Keeps the events shown on a filtered map and their total. A text query runs a debounced search
 * whose result replaces the list, while each change of the shared filter launches
 * RetrieveWithFilterCoroutine with this view model. appendPage then records pagination, appends
 * items and may add the selected event. LiveData values are set directly, which relies on
 * viewModelScope running on the main thread.
 */
package nu.veldezo.event_core.feature.callera

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ApplicationContainer
import base.BaseViewModel
import callera.RetrieveWithFilterCoroutine
import callera.SetFilterCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.EventFilter
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository2.EventRepository

class EventsFilterMapViewModel(
    val repository: EventRepository,
    private val container: ApplicationContainer,
) : BaseViewModel() {

    private var searchJob: Job? = null
    var pagination: Pagination? = null
    var selectedEventId: Long? = null

    val query = MutableLiveData<String>()
    val filterRepository = container.filterRepository
    private val filter = filterRepository.getFilter()

    /**
     * A new query searches, a new filter loads its first page; the list is set by appendPage.
     */
    val events = MediatorLiveData<List<Event>>().apply {
        addSource(query) { getResultsForQuery(it) }
        addSource(filter) { viewModelScope.launch { RetrieveWithFilterCoroutine(this@EventsFilterMapViewModel, it)(this) } }
    }

    val results = events

    val totalCount = MutableLiveData<Int>()

    val totalCount2 = totalCount

    /**
     * Items are appended to the current list. The count is the page total, or 0 without
     * pagination. When append is true and the selected event is missing, it is loaded by id, added
     * and counted, so a total of 40 becomes 41.
     */
    suspend fun appendPage(data: PagedCollection<Event>, append: Boolean) {
        pagination = data.pagination
        var count: Int = pagination?.total ?: 0

        events.value = events.value.orEmpty().toMutableList().apply {
            addAll(data.items)
        }

        // Add the selected event when it is not part of the loaded results
        if (append && events.value?.any { it.id == selectedEventId } == false) {
            selectedEventId?.let {
                repository.loadEvent(it)?.let { event ->
                    count++
                    events.value = events.value.orEmpty().toMutableList().apply {
                        add(event)
                    }
                }
            }
        }
        totalCount.value = count
    }

    fun getResultsForQuery(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Debounce: a newer query within 500 ms cancels this job, so typing "a" then "ab"
            // quickly searches only "ab".
            delay(500)
            // The query goes into a copy of the current filter, or of a default EventFilter, and
            // the shared filter itself is not changed.
            val newFilter = (filter.value ?: EventFilter()).copy(query = query)
            val page = repository.getEvents(newFilter)
            // A query's results replace the list instead of following the earlier ones.
            events.value = emptyList()
            appendPage(page, true)
        }
    }

    suspend fun setFilter(filter: EventFilter?) = viewModelScope.launch { SetFilterCoroutine(this@EventsFilterMapViewModel, filter)(this) }.join()

    /** Loads the first page of the current filter again. */
    fun refresh() {
        viewModelScope.launch { RetrieveWithFilterCoroutine(this@EventsFilterMapViewModel, filter.value)(this) }
    }

}
