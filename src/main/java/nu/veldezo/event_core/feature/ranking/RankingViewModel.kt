/*
 * Drives a rankings screen: it loads the event's races, tracks a selected and a last-viewed
 * ranking id, and turns each id into observed race, ranking and meta data through switchMap
 * chains. Participant rows come one page at a time, from the network with a fallback to cached
 * data, and appendPage merges them into participantRankings. loadResults and loadRankings each
 * cancel their previous job before launching a new one, so only the latest request writes its
 * result. selectRanking resets the last-viewed id when the selection changes, and while
 * participantRankings is observed, that reset empties the participant list through the mediator in
 * init.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.analytics.AnalyticsTracker
import app.prefs.AppPreferences
import base.BaseViewModel
import ext.apiCall
import livedata.clear as setEmpty
import nu.veldezo.event_core.data.model.Race as RaceEntity
import ext.getData
import ext.mediate
import ext.putValue
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import repository2.RaceRepository
import repository2.RankingRepository
import alrovio.EventsFilterContract as SettingsStore
import livedata.zipWith as zip
import repository2.retrieveResults
import repository2.retrieveRankings

class RankingViewModel(
    val rankingsRepository: RaceRepository,
    val resultsRepository: RankingRepository,
    private val settingsStore: SettingsStore,
    val analytics: AnalyticsTracker
) : BaseViewModel() {

    private val _selectedRankingIdLive = MutableLiveData<Long?>()
    /**
     * distinctUntilChanged stops a repeated selection of the same id from restarting the switchMap
     * below and its repository observation.
     */
    val selectedRankingIdLive = _selectedRankingIdLive.distinctUntilChanged()

    /**
     * A null id is still passed on, as -1, so the repository is observed with -1 rather than the
     * chain getting no source.
     */
    val selectedRankingSourceLive =
        selectedRankingIdLive.switchMap { rankingId ->
            rankingsRepository.observeRace(
                rankingId ?: -1L
            ).distinctUntilChanged()
        }

    /**
     * Holds races from getRaces in init and refresh, and loadRankings overwrites it with rankings,
     * hence the element type Any.
     */
    val rankingsLive = MutableLiveData<List<Any>>()
    val rankingsListLive = rankingsLive.distinctUntilChanged()

    private var rankingsJob: Job? = null

    private val _lastViewedRankingLive = MutableLiveData<Long?>()
    private val lastViewedRankingIdLive =
        _lastViewedRankingLive.distinctUntilChanged()

    val lastViewedRankingSourceLive =
        lastViewedRankingIdLive.switchMap { rankingId ->
            resultsRepository.getRankingByIdLive(rankingId ?: -1L)
        }

    val lastViewedRankingMetaSourceLive =
        lastViewedRankingIdLive.switchMap { rankingId ->
            resultsRepository.getRankingMetaLive(rankingId ?: -1L)
                .distinctUntilChanged()
        }

    val lastViewedRankingMetaLive =
        lastViewedRankingMetaSourceLive.map(RankingMetaMapper()::apply)

    /**
     * True only when both ids are set; right after selectRanking changes the selection, the
     * last-viewed id is null, so this reads false until saveRankingId stores an id.
     */
    val canFetchRankingLive = selectedRankingIdLive.zip(lastViewedRankingIdLive).map { it.first != null && it.second != null }

    // Paging and selection state
    var nextUrl: String? = null
    var startUrl: String? = null
    private var selectedParticipantName: String? = null
    private var selectedCategoryName: String? = null

    /**
     * Kept so that loadResults can cancel a load that is still running before it starts another.
     */
    private var rankingResultsJob: Job? = null

    val participantRankings = MediatorLiveData<List<Participant>>()
    val participantRankingsLive: LiveData<List<Participant>> = participantRankings

    private val selectedParticipantLive = MutableLiveData<Participant?>()
    val selectedParticipantLiveLive: LiveData<Participant?> = selectedParticipantLive

    val rankingResultsLive = selectedParticipantLive.zip(selectedRankingSourceLive)

    val selectedParticipantSummaryLive = selectedParticipantLive.map(ParticipantRankingMapper()::apply)

    private val raceIdStateLive = MediatorLiveData<Pair<RaceEntity, RaceState>>()
    val raceIdStateLiveLive: LiveData<Pair<RaceEntity, RaceState>> = raceIdStateLive
    val raceStatePair = MutableLiveData<Pair<Participant.Stats, RaceState>>()

    val isRefreshing = MutableLiveData(false)
    val isRefreshingLive = isRefreshing.mediate()

    init {
        // Every newly viewed ranking empties the participant list (not the meta that its own
        // results load caches, which would empty the list just loaded).
        participantRankings.addSource(lastViewedRankingIdLive) {
            participantRankings.postValue(listOf())
        }

        // Takes the category name from the ranking's names for the stored language; a null ranking
        // or a missing entry sets it to null.
        participantRankings.addSource(lastViewedRankingSourceLive) { ranking ->
            selectedCategoryName = ranking?.names?.get(settingsStore.language)
        }

        // Pairs the shown race with the state of the selected participant
        raceIdStateLive.addSource(rankingResultsLive) { (participant, race) ->
            if (participant == null || race == null) return@addSource
            raceIdStateLive.value = Pair(race, participant.raceState)
        }

        // Load rankings
        viewModelScope.launch {
            rankingsRepository.getRaces(settingsStore.eventId)
                .collectLatest {
                    // collectLatest cancels handling of an older emission when a newer one
                    // arrives; a failed emission leaves rankingsLive unchanged, and only races
                    // whose state is in RaceState.RANKING are kept.
                    if (it.isSuccess) {
                        rankingsLive.value = it.data!!
                            .filter { cat -> RaceState.RANKING.contains(cat.raceState) }
                    }
                }
        }
    }

    fun loadResults(rankingId: Long, categoryId: Long, endpoint: Map<String, String>) {
        rankingResultsJob?.cancel()
        rankingResultsJob = viewModelScope.launch {
            startLoading()

            // Get data from network and fallback to the cached page
            var data = apiCall { resultsRepository.retrieveResults(rankingId, categoryId, endpoint) }.getData()
            // A null network result falls back to the cached page for the category; if both are
            // null, data stays null and the list ends up empty.
            if (data == null)
                data = resultsRepository.getRankingByCategoryId(categoryId)?.list

            // Null when the page has no next link or there is no data at all.
            nextUrl = data?.paging?.links?.next

            selectedParticipantLive.value = data?.name?.participant
            selectedCategoryName = data?.name?.category

            // alreadyLoaded = true clears the list first, so this page replaces the current rows
            // rather than extending them.
            appendPage(data, prepend = false, alreadyLoaded = true)

            stopLoading()
        }
    }

    /**
     * Merges one page into participantRankings by building a fresh list: with current rows [a, b]
     * and page [c], prepend gives [c, a, b] and append gives [a, b, c]. A null page or null data
     * adds nothing.
     */
    fun appendPage(data: RankingPagedCollection?, prepend: Boolean, alreadyLoaded: Boolean) {
        val newRankings = data?.data ?: listOf()

        // After this, the read below starts from no rows, and observers receive the empty list
        // before the merged one.
        if (alreadyLoaded) participantRankings.value = listOf()

        // Put the new page before or after the loaded rankings
        participantRankings.value = participantRankings.value?.toList().orEmpty()
            .let {
                val newList = mutableListOf<Participant>()
                if (prepend) {
                    newList.addAll(0, newRankings)
                    newList.addAll(it)
                } else {
                    newList.addAll(it)
                    newList.addAll(newRankings)
                }
                newList
            }
    }

    fun refresh() {
        // With a selected ranking, only its rankings are reloaded; otherwise the races list is
        // collected again, as in init.
        if (selectedRankingIdLive.value != null) {
            loadRankings(selectedRankingIdLive.value ?: -1L)
        } else {
            viewModelScope.launch {
                rankingsRepository.getRaces(settingsStore.eventId).collectLatest {
                    if (it.isSuccess) {
                        rankingsLive.value = it.data!!
                            .filter { cat -> RaceState.RANKING.contains(cat.raceState) }
                    }
                }
            }
        }
    }

    fun handleEmptyRaces() {
        participantRankings.setEmpty()
        stopLoading()
    }

    fun selectRanking(id: Long?) {
        // The check runs before the new id is stored; a changed selection clears the last-viewed
        // id until saveRankingId sets it again.
        if (id != _selectedRankingIdLive.value) _lastViewedRankingLive.value = null
        _selectedRankingIdLive.value = id
        if (id != null) loadRankings(id)
    }

    fun saveRankingId(selectedRankingId: Long?) {
        val preferences = AppPreferences.defaultPreferences
        val editor = preferences.edit()
        // A null id is stored as -1.
        editor.putValue("last_viewed_ranking" to (selectedRankingId ?: -1L))
        editor.apply()

        // Updating this id drives the last-viewed ranking and meta switchMaps and clears the
        // participant list.
        _lastViewedRankingLive.value = selectedRankingId
    }

    fun loadRankings(selectedRankingId: Long) {
        rankingsJob?.cancel()
        rankingsJob = viewModelScope.launch {
            startLoading()

            // Get data from network and fallback to local
            val statement = apiCall { resultsRepository.retrieveRankings(selectedRankingId) }
            // The network result wins; when it gives null, the rankings stored locally for the id
            // are used instead.
            val data = statement.getData() ?: resultsRepository.getRankingsById(selectedRankingId)
            // This replaces the races in rankingsLive with the ranking list.
            rankingsLive.value = data

            // No rankings
            if (data.isEmpty()) {
                // An empty result clears the participant rows and ends the loading state here.
                participantRankings.setEmpty()
                stopLoading()
            }
        }
    }
}
