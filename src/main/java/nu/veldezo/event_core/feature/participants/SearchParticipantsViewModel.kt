/*
 * Keeps a participant list in step with a search query. Each new query value starts a repository
 * search after a 500 ms wait, and the first page of results replaces the list. A new search
 * cancels the previous job, so quick edits within the wait run only the last query. `pagination`
 * keeps the most recent page's pagination data.
 */
package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import ext.getData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository2.ParticipantRepository

class SearchParticipantsViewModel(
    val repository: ParticipantRepository
) : BaseViewModel() {

    val query = MutableLiveData<String>()
    val participants = MediatorLiveData<List<Participant>>()
    val publicParticipants: LiveData<List<Participant>> = participants

    var pagination: Pagination? = null

    private var searchJob: Job? = null

    init {
        participants.addSource(query) { query ->
            searchParticipants(query, false)
        }

        // The first search runs at once with an empty query, so the list fills before any typing.
        searchParticipants("", true)
    }

    fun searchParticipants(query: String, noDelay: Boolean) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            startLoading()

            if (!noDelay) {
                delay(500L)
            }

            repository.searchParticipants(
                query = query
            ).getData()?.let { paged ->
                participants.value = emptyList()
                appendPage(paged)
            }

            stopLoading()
        }
    }

    /**
     * Builds a new list from the current items plus this page's items, so observers receive a new
     * instance. It also overwrites the stored pagination.
     */
    fun appendPage(model: PagedCollection<Participant>) {
        pagination = model.pagination

        val listItems = model.data

        participants.value =
            participants.value.orEmpty().toMutableList().also { it.addAll(listItems) }
    }
}
