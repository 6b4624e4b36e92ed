/*
 * Loads the events overview from the repository and exposes it as LiveData, with the base view
 * model's loading state set around each request. The first load starts when the view model is
 * made, and refresh can run it again. A result replaces the value only when the call returns data.
 */
package nu.veldezo.event_core.feature.events_overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.observers2.NavigationEvent
import base.BaseViewModel
import ext.apiCall
import ext.getData
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.EventsOverview
import repository2.EventRepository
import repository2.retrieveOverview

class EventsOverviewViewModel(
    private val repository: EventRepository,
    val eventHelper: NavigationEvent,
) : BaseViewModel() {

    /**
     * Today's, upcoming and finished events. A failed load keeps the overview shown before.
     */
    private val _events = MutableLiveData<EventsOverview>()
    val events: LiveData<EventsOverview> = _events

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            startLoading()
            apiCall { repository.retrieveOverview() }.getData()?.let { _events.value = it }
            stopLoading()
        }
    }
}
