/*
 * Exposes one event's detail as LiveData keyed by an event id. Setting an id on eventIdTrigger
 * refreshes and observes the stored event, and loads its results and standings once.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import repository2.EventRepository
import repository2.ParticipantRepository
import repository2.RaceRepository
import app.observers2.NavigationEvent as SettingsStore

class EventDetailViewModel(
    val eventRepository: EventRepository,
    val entryRepository: ParticipantRepository,
    val resultRepository: RaceRepository,
    val settingsStore: SettingsStore,
) : BaseViewModel() {

    /**
     * Every derived stream below stays empty until an id is set, and each new id swaps all of
     * their sources.
     */
    val eventIdTrigger = MutableLiveData<Long>()
    val event = eventIdTrigger.switchMap { eventId ->
        // Refresh in the background and observe the stored event right away
        viewModelScope.launch {
            eventRepository.retrieve(eventId)
        }
        eventRepository.eventDao.observeEvent(eventId)
    }
    /**
     * A null event becomes an empty list, and a list equal to the previous one is not re-emitted.
     */
    val eventList = event.map { it?.events.orEmpty() }.distinctUntilChanged()

    /**
     * Emits once per id and does not observe later changes.
     */
    val results = eventIdTrigger.switchMap { eventId ->
        liveData { emit(resultRepository.loadResults(eventId)) }
    }
    val standings = eventIdTrigger.switchMap { eventId ->
        liveData { emit(resultRepository.loadStandings(eventId)) }
    }
}
