/*
 * Holds the state behind the participant detail sheet. The participant id is read once from
 * SavedStateHandle. The repository's participant LiveData is the root from which
 * participantWithState, mellaRelRankings, rankings and statsRefresh are derived with switchMap, so
 * each new participant value can start a fetch and swap in a freshly observed source.
 * participantJob and mellaRelJob keep the last launched fetch so that the next emission cancels
 * it. Each track method sends one named analytics event carrying a participant id.
 */
package nu.veldezo.event_core.feature.participant_detail

import analytics.AnalyticsParams as EventParams
import analytics.AnalyticsEvent as TrackEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ext.getData
import livedata.SingleLiveEvent as LiveEvent
import livedata.SingleLiveEvent as MutableLiveEvent
import participant.detail.ParticipantDetailBottomSheetFragmentArgs
import participant.detail.RetrieveSplitsTask
import participant.detail.SingleRefreshStatsTask
import participant.detail.autoRefresh
import participant.detail.retrieveMellaRelStats
import participant.detail.retrieveParticipant
import participant.detail.thisIsMe
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.RaceState
import repository2.ParticipantRepository
import repository2.ProfileRepository
import repository2.refreshMellaRelSplits
import repository2.refreshParticipant
import repository2.retrieveSplits
import events.EventTracker as AnalyticsTracker

@HiltViewModel
class ParticipantDetailViewModel @Inject constructor(
    handle: SavedStateHandle,
    val repository: ProfileRepository,
    val participantsRepository: ParticipantRepository,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Throws IllegalArgumentException when participantId is absent or null, so the view model
     * cannot be built without it.
     */
    private val args: ParticipantDetailBottomSheetFragmentArgs = run {
        if (!handle.contains("participantId")) {
            throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
        }
        val participantId = handle.get<Long>("participantId")
            ?: throw IllegalArgumentException("Argument \"participantId\" of type long does not support null values")
        ParticipantDetailBottomSheetFragmentArgs(participantId)
    }
    val participantId = args.participantId

    val profile: LiveData<Profile?> = repository.observeProfile()

    /**
     * Successive equal participants are dropped, so the switchMaps below do not start duplicate
     * fetches for an unchanged value.
     */
    val participant = participantsRepository.observeParticipant(participantId)
        .distinctUntilChanged()

    var participantJob: Job? = null
    val participantWithState = participant.switchMap {
        // A null participant observes splits under id -1.
        val participantId = it?.id ?: -1L

        // Once the race has started, make sure the splits are up-to-date
        val raceState = it?.state?.getRaceState()
        // A null state skips the fetch, and any known state other than BEFORE triggers it.
        if (raceState != null && raceState != RaceState.BEFORE) {
            val argsParticipantId = args.participantId
            // Cancelling the previous job leaves at most one splits fetch from this branch
            // running.
            participantJob?.cancel()
            participantJob =
                viewModelScope.launch {
                    participantsRepository.retrieveSplits(argsParticipantId)
                }
        }

        // The observed id comes from the emitted participant, while the fetch above uses the
        // argument id.
        participantsRepository.participantSplitsDao.observe(participantId).map(RankingsListMapper()::apply)
    }.distinctUntilChanged()

    var mellaRelJob: Job? = null
    val mellaRelRankings = participant.switchMap {
        val participantId = it?.id ?: -1L

        // For multi sport races, make sure the splits of every sport are up-to-date
        if (it?.race?.sport?.isMellaRel() == true) {
            mellaRelJob?.cancel()
            mellaRelJob =
                viewModelScope.launch {
                    participantsRepository.refreshMellaRelSplits(participantId)
                }
        }

        // A new mapper per emission ties the race state in each pair to the participant that
        // triggered this branch.
        participantsRepository.mellaRelSplits.observe(participantId).map(
            ParticipantStateMapper(it)::apply
        )
    }

    private val followingMut = MutableLiveData<Boolean>()
    val following: LiveData<Boolean> = followingMut
    /**
     * Each participant emission picks a source. An unknown race state gives a constant null,
     * DURING refreshes the participant, and every other state, BEFORE included, retrieves the
     * splits. The liveData blocks run once and emit the result's data.
     */
    val rankings: LiveData<Any?> = participant.switchMap {
        when (it?.state?.getRaceState()) {
            null -> MutableLiveData<Any?>(null)
            RaceState.DURING -> liveData<Any?> {
                emit(participantsRepository.refreshParticipant(participantId).getData())
            }
            else -> liveData<Any?> {
                emit(participantsRepository.retrieveSplits(participantId).getData())
            }
        }
    }
    /**
     * True when there is no profile, or when the profile's participant id differs from
     * participantId.
     */
    val isNotOwnProfile: LiveData<Boolean> = profile.map { it?.participant?.id != participantId }

    internal val rankingsStateMut = MutableLiveEvent<Boolean>(3)
    val rankingsState: LiveEvent<Boolean> = rankingsStateMut

    internal val loadingMut = MutableLiveEvent<Boolean>(3)
    override val loading: LiveEvent<Boolean> = loadingMut

    /** The participant's progress, read again every second (see autoRefresh). */
    val stats: LiveData<Participant.Stats?> = liveData { autoRefresh(this) }.map { it?.toStats() }

    /**
     * During the race, the participant, its splits and its multi-sport stats are fetched again and
     * again; the waits before the splits and stats requests pace the rounds.
     */
    val statsRefresh: LiveData<Unit> = participant.map { it?.state?.getRaceState() == RaceState.DURING }
        .distinctUntilChanged()
        .switchMap { during ->
            if (during) liveData { while (true) SingleRefreshStatsTask(this@ParticipantDetailViewModel)(this) }
            else MutableLiveData()
        }

    /**
     * The steps run in order because each call suspends: participant first, then splits, then
     * multi-sport stats. participant.value is the last emitted value, so a null participant skips
     * the last step.
     */
    suspend fun refreshParticipantStats() {
        // With an argument, this resolves to the imported retrieveParticipant, not the no-argument
        // member below.
        retrieveParticipant(participantId)
        RetrieveSplitsTask(this, participantId)()
        // Only multi-sport races have stats per sport, as for mellaRelRankings above.
        if (participant.value?.race?.sport?.isMellaRel() == true) retrieveMellaRelStats(participantId)
    }

    fun onThisIsMe() {
        // Returns at once. thisIsMe runs in viewModelScope and is cancelled if the view model is
        // cleared.
        viewModelScope.launch { thisIsMe() }
    }

    fun retrieveParticipant() {
        val participantId = args.participantId
        viewModelScope.launch {
            // The returned value is not used here.
            participantsRepository.refreshParticipant(participantId)
        }
    }

    fun trackParticipantShow(participantId: Long) {
        analytics.tracker.track(TrackEvent("participant_detail_view", EventParams.ParticipantId(participantId)))
    }

    fun trackClickFollow(participantId: Long) {
        analytics.tracker.track(TrackEvent("participant_detail_click_follow", EventParams.ParticipantId(participantId)))
    }

    fun trackShowRankings(participantId: Long) {
        analytics.tracker.track(TrackEvent("participant_detail_click_show_rankings", EventParams.ParticipantId(participantId)))
    }

    fun trackShareResult(participantId: Long) {
        analytics.tracker.track(TrackEvent("participant_detail_click_share_result", EventParams.ParticipantId(participantId)))
    }

    fun setFollowing(following: Boolean) {
        // Uses setValue, so this must be called on the main thread.
        followingMut.value = following
    }
}
