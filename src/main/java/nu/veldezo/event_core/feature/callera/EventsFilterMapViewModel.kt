package nu.veldezo.event_core.feature.callera

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ApplicationContainer
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.EventFilter
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository2.EventRepository

class EventsFilterMapViewModel(
    private val repository: EventRepository,
    private val container: ApplicationContainer,
) : BaseViewModel() {

    private var searchJob: Job? = null
    var pagination: Pagination? = null
    var selectedEventId: Long? = null

    val query = MutableLiveData<String>()
    private val filter = container.filterRepository.getFilter()

    /**
     * Both sources have empty observers, so this list is only ever set by appendPage.
     */
    private val events = MediatorLiveData<List<Event>>().apply {
        addSource(query) {}
        addSource(filter) {}
    }

    val results = events

    private val totalCount = MutableLiveData<Int>()

    val totalCount2 = totalCount

    suspend fun appendPage(data: PagedCollection<Event>, append: Boolean) {
        pagination = data.pagination
        // The total comes from the server's pagination and is 0 when there is none.
        var count: Int = pagination?.total ?: 0

        // New items are added after the current list, so earlier pages stay in place.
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

    /**
     * Each call cancels the previous job, so a query still in its 500 ms wait is never fetched.
     */
    fun getResultsForQuery(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(500)
            // With no stored filter yet, default filter values are used with only the query
            // replaced.
            val newFilter = (filter.value ?: EventFilter()).copy(query = query)
            viewModelScope.launch {
                appendPage(repository.getEvents(newFilter), true)
            }
        }
    }
}
