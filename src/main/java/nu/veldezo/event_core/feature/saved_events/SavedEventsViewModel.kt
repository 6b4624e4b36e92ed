/*
 * Holds the saved-events screen state: the favourite list follows the DAO's cached query, while
 * the count and pagination are set from outside this class.
 */
package nu.veldezo.event_core.feature.saved_events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.Pagination
import repository2.EventRepository

class SavedEventsViewModel(val eventRepository: EventRepository) : BaseViewModel() {

    // Mirrors the repository's cached favourite events
    val savedEvents = MediatorLiveData<List<Event>>().apply {
        addSource(eventRepository.eventDao.getCachedFavouriteEvents()) { value = it }
    }

    val eventsCount = MutableLiveData<Int>()
    /**
     * Read-only view of eventsCount, so observers cannot write it.
     */
    val savedEventsCount: LiveData<Int> = eventsCount

    var pagination: Pagination? = null
}
