package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.debounce
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import app.observers2.NavigationEvent as ParticipantPreferences
import repository2.ParticipantRepository
import repository2.ProfileRepository
import repository2.RaceRepository

@HiltViewModel
class FindParticipantsViewModel @Inject constructor(
    val repository: RaceRepository,
    val participantRepository: ParticipantRepository,
    profileRepository: ProfileRepository,
    val preferences: ParticipantPreferences
) : BaseViewModel() {

    // Keep track of the current pagination state
    var pagination: Pagination? = null

    // Used to refresh search with a debounce
    val searchTrigger = MutableLiveData<Long>()
    /**
     * Triggers that arrive within 200 ms of each other pass through as a single search.
     */
    val debouncedSearch = searchTrigger.debounce(viewModelScope, 200L)

    val races = repository.observeRaces()

    /** The picked race tab: a race's id, or -1 for the all-participants tab. */
    val selectedRaceId = MediatorLiveData(-1L).apply {
        addSource(searchTrigger) { id -> if (id == -1L || races.value.orEmpty().any { it.id == id }) value = id }
    }

    init {
        // Keeps the profile stream active for the lifetime of this view model.
        profileRepository.observeProfile().distinctUntilChanged()
        // The first search runs as soon as the list is observed.
        searchTrigger.value = System.currentTimeMillis()
    }

    val mutableParticipants = MediatorLiveData<List<Participant>>().apply {
        // Trigger search
        addSource(debouncedSearch) { trigger ->
            // Each trigger searches from the first page and replaces the list; LoadNextPageHandler
            // continues it. The picked race tab is searched; the all-participants tab (-1) searches
            // everyone, and a timestamp searches the picked tab again.
            pagination = null
            val raceId = selectedRaceId.value?.takeIf { it != -1L }
            viewModelScope.launch {
                startLoading()
                participantRepository.searchParticipants(pagination, raceId)
                    .onSuccess { addPage(it, refresh = pagination == null) }
                stopLoading()
            }
        }
    }
    val participants: MediatorLiveData<List<Participant>> = mutableParticipants

    fun addPage(pagedCollection: PagedCollection<Participant>, refresh: Boolean) {
        // Stored so the next search continues from this page.
        pagination = pagedCollection.pagination

        if (refresh) {
            // Clears the list so a first page replaces old results instead of being appended.
            mutableParticipants.setValue(emptyList())
        }

        // Add the page to the current list
        mutableParticipants.setValue(
            (mutableParticipants.value?.toMutableList() ?: mutableListOf()).apply {
                // Appends to a copy of the current list. For example, 20 shown plus a page of 20
                // posts 40 items.
                addAll(pagedCollection.items)
            }
        )
    }

}
