/*
 * Keeps the search state for one ranking of one race. Setting raceIdLiveData switches
 * participantsByRace to that race's observable data. getResultsForQuery runs one search at a time
 * and can wait 500 ms first. It reads the ranking's saved filters, calls the repository, records
 * the next-page link and replaces the exposed list. mergeResults joins a page of participants onto
 * the current list, before or after it.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ext.getData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.clear
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RankingPagedCollection
import repository2.RaceRepository
import repository2.RankingRepository

@HiltViewModel
class SearchRankingViewModel @Inject constructor(
    val repository: RankingRepository,
    private val api: RaceRepository,
) : BaseViewModel() {

    var searchQuery: String? = null
    /**
     * This holds the pagination "next" link of the last successful search. It stays null when
     * there is no further page, and the fragment then hides its next row.
     */
    var nextPageUrl: String? = null
    val queryLiveData = MutableLiveData<String>()
    /**
     * This holds the only search that may still be running. Each new call cancels it.
     */
    private var searchJob: Job? = null

    val raceIdLiveData = MutableLiveData<Long>()
    val participantsByRace = raceIdLiveData.switchMap { raceId ->
        api.observeRace(raceId)
    }

    /**
     * The value is -1 until the fragment copies it from its navigation args in onCreate.
     */
    var rankingId = -1L
    /**
     * Each new queryLiveData value starts a debounced search. MediatorLiveData only listens to the
     * source while results has an active observer.
     */
    private val participantsLiveData = MediatorLiveData<List<Participant>>().apply {
        addSource(queryLiveData) { getResultsForQuery(it, false) }
    }
    val results: LiveData<List<Participant>> = participantsLiveData

    fun getResultsForQuery(query: String, immediate: Boolean) {
        // If the job is cancelled during delay it never searches. Typing "a" then "an" within 500
        // ms searches only "an".
        searchJob?.cancel(null)
        searchJob = viewModelScope.launch {

            // Typed queries are debounced, explicit refreshes run at once
            if (!immediate) {
                delay(500)
            }

            startLoading()


            // When no filter is stored for rankingId, the search gets an empty filter map.
            val rankingFilter = repository.rankingFilterDao.getById(rankingId)
            val response = repository.searchRankingResults(
                raceIdLiveData.value ?: -1, rankingId, query,
                rankingFilter?.filters ?: emptyMap()
            )
            val results = response.getData()

            // If getData yields null, the list and nextPageUrl keep their previous values.
            if (results != null) {
                nextPageUrl = results.pagination?.links?.next
                // mergeResults appends to the value left after clear, so the list holds only the
                // new page.
                participantsLiveData.clear()
                mergeResults(results, shouldPrepend = false)
            }
            stopLoading()
        }
    }

    /**
     * With a current list of [A, B] and a new page of [C], prepending gives [C, A, B] and
     * appending gives [A, B, C]. Duplicates are kept, and a fresh list is always set.
     */
    fun mergeResults(newResults: RankingPagedCollection, shouldPrepend: Boolean) {
        val newCollection = newResults.participants

        val result =
            participantsLiveData.value?.toMutableList() ?: mutableListOf()
        val toSet = mutableListOf<Participant>()
        if (shouldPrepend) {
            toSet.apply {
                addAll(newCollection)
                addAll(result)
            }
        } else {
            toSet.apply {
                addAll(result)
                addAll(newCollection)
            }
        }

        participantsLiveData.value = toSet
    }
}
