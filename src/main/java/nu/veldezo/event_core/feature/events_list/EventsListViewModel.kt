package nu.veldezo.event_core.feature.events_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventTracker as EventHelper
import ext.apiCall
import ext.getData
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.Pagination
import repository2.EventRepository
import base.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class EventsListViewModel @Inject constructor(
    private val repository: EventRepository,
    val eventHelper: EventHelper
) : BaseViewModel() {

    var pagination: Pagination? = null

    /**
     * The list comes from the DAO's LiveData rather than from the result of getEvents, so the
     * screen updates when the stored events change.
     */
    val events: LiveData<List<Event>> = repository.eventDao.getEvents()

    init {
        // Load the first page of events
        viewModelScope.launch {
            // A null pagination asks for the first page. The returned value is kept for later page
            // requests.
            apiCall { repository.getEvents(pagination) }.getData()?.let { pagination = it }
        }
    }

    /** Loads the first page again; the loading state is raised meanwhile. */
    fun refresh() {
        viewModelScope.launch {
            startLoading()
            apiCall { repository.getEvents(null) }.getData()?.let { pagination = it }
            stopLoading()
        }
    }

    /** Loads the page after the last one loaded, when the server gave a link to it. */
    fun loadNextPage() {
        val current = pagination ?: return
        if (current.links?.next == null) return
        viewModelScope.launch {
            apiCall { repository.getEvents(current) }.getData()?.let { pagination = it }
        }
    }

}
