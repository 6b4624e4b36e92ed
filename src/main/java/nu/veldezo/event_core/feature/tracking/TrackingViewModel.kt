package nu.veldezo.event_core.feature.tracking

import actions.ActionTracker as AccountRepository
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.time.TimeUtils as DateTimeProvider
import livedata.SingleLiveEvent as LiveEvent
import ext.hide as asLiveData
import ext.debounce
import ext.apiCall
import ext.getData
import ext.putValue
import flags.FeatureFlags
import app.location.toLocation
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.combineLatest as combine
import livedata.combine3
import app.map.MapSettings as LocationTracker
import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.global.Feature
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import app.prefs.AppPreferences
import repository2.LivePassingRepository
import repository2.ParticipantRepository
import repository2.ProfileRepository
import repository2.RaceRepository
import repository2.sendGpsPassing
import theme.AppTheme as SessionStore
import tracking.GpsTrackingData
import tracking.PoiData
import tracking.TrackingData
import tracking.TrackingMapFragmentArgs
import tracking.GpsStartButtonData as TrackingStats
import updates.LocationSession

class TrackingViewModel(
    handle: SavedStateHandle,
    private val profileRepository: ProfileRepository,
    val participantRepository: ParticipantRepository,
    val raceRepository: RaceRepository,
    val gpsPassingRepository: LivePassingRepository,
    private val locationTracker: LocationTracker,
    private val accountRepository: AccountRepository,
) : BaseViewModel() {
    var locationSession: LocationSession? = null

    var countdownJob: Job? = null

    // The job polling the last passings; set while polling runs
    var gpsPassingSender: Job? = null

    private val trackingIds: TrackingMapFragmentArgs = TrackingMapFragmentArgs(
        if (handle.contains("participantId")) {
            handle.get<Long>("participantId")
                ?: throw IllegalArgumentException("Argument \"participantId\" of type long does not support null values")
        } else {
            -1L
        },
        if (handle.contains("raceId")) {
            handle.get<Long>("raceId")
                ?: throw IllegalArgumentException("Argument \"raceId\" of type long does not support null values")
        } else {
            -1L
        },
    )

    val profileLive = profileRepository.observeProfile()

    val introShown = MutableLiveData<Boolean>()

    val introShownLive = introShown.asLiveData()

    val selectedParticipantId = MutableLiveData<Long?>()

    val selectedParticipantIdLive = selectedParticipantId.distinctUntilChanged()

    val selectedParticipantIdObserved = MediatorLiveData<Long?>().also { mediator ->
        mediator.addSource(selectedParticipantId) { mediator.setValue(it) }
    }

    val selectedRaceId = MutableLiveData<Long>()

    val raceDetails = selectedRaceId.switchMap { raceId ->
        selectPoi(null)
        retrievePois(raceId)

        raceRepository.observeRace(raceId)
    }.distinctUntilChanged()

    val raceUpdates = raceDetails.map { race ->
        race?.timingLoops ?: emptyList()
    }

    @JvmField
    val pendingLoops = mutableListOf<Any>()

    val selectedPoi = MutableLiveData<Poi>()

    val trackingEnabled = MutableLiveData(false)

    val poiList = selectedRaceId.switchMap { raceId ->
        raceRepository.poiCacheDao.observeCache(raceId, SessionStore.eventId()).map { cache: PoiCache? ->
            cache?.pois ?: emptyList()
        }
    }

    val timingPois = raceDetails.map { race ->
        (race?.timingLoops ?: emptyList())
            .filter { !it.hidden }
            .map { Poi(it.name, it.type.getIcon(), "", it.latitude, it.longitude) }
    }

    // Timing loop POIs come first, followed by the cached POIs
    val allPois = combine(poiList, timingPois).map { (pois, loopPois) ->
        buildList {
            addAll(loopPois ?: emptyList())
            addAll(pois ?: emptyList())
        }
    }

    val trackingData = combine3(trackingEnabled, allPois, selectedPoi).map { (enabled, pois, poi) ->
        PoiData(
            enabled ?: false,
            pois ?: emptyList(),
            poi,
        )
    }.distinctUntilChanged()

    private val delayedStatus = selectedRaceId.distinctUntilChanged().switchMap {
        participantRepository.participantDao.participantStatuses(it)
    }.distinctUntilChanged()

    val participantLive = delayedStatus.map { statuses ->
        statuses ?: emptyList()
    }.debounce(viewModelScope, 1000L)

    val racesLive = raceRepository.observeRaces().distinctUntilChanged()

    private val gpsPassings = selectedRaceId.switchMap {
        gpsPassingRepository.livePassingDao.passings(it).distinctUntilChanged()
    }

    val passingCache = mutableMapOf<Long, GpsPassing>()

    val locationFlow = combine(raceDetails, gpsPassings).map { (race, passings) ->
        TrackingData(
            race?.route() ?: emptyList(),
            race?.timingLoops ?: emptyList(),
            passings ?: emptyList(),
        )
    }.debounce(viewModelScope, 300L)
        .asFlow()

    private val gpsPassingSendingState = MutableLiveData<Boolean>()

    val lastLocation = MutableLiveData<Location>()

    val gpsDataBuffer = LiveEvent<GpsTrackingData>(3)

    private val gpsDataQueue = gpsDataBuffer

    // Observe this value to check if the service is running
    @JvmField
    val gpsEnabled = GpsTrackingService.running

    val canTrack = combine(profileLive, raceDetails).map { (profile, race) ->
        canTrackRace(profile, race)
    }

    @JvmField
    val distanceToStart = combine3(canTrack, raceDetails, lastLocation).map { (trackable, race, location) ->
        val loop = race?.timingLoops?.firstOrNull()
        if (trackable == true && loop != null && location != null) {
            location.distanceTo(loop.latLng().toLocation()).toDouble()
        } else {
            null
        }
    }

    val gpsSendingState = combine3(canTrack, raceDetails, gpsEnabled).switchMap { (trackable, race, running) ->
        when (trackable == true && race != null && running != true) {
            true -> startCountdown(race!!)
            false -> MutableLiveData<Duration>()
        }
    }

    val isNotTracking = combine(canTrack, gpsEnabled).map { (trackable, running) ->
        trackable == true && running != true
    }

    val trackingStats = combine3(distanceToStart, isNotTracking, gpsSendingState).map { (distance, notTracking, duration) ->
        TrackingStats(
            distance,
            notTracking ?: false,
            duration ?: Duration.ZERO,
        )
    }

    val raceWithLoops = combine(canTrack, gpsEnabled).map { (trackable, running) ->
        trackable == true && running == true
    }

    private val startLocation = combine3(profileLive, raceDetails, gpsEnabled).map { (profile, race, running) ->
        if (running != true && canTrackRace(profile, race) && race != null) {
            race.timingLoops?.firstOrNull()?.takeIf { it.isGpsTracked }?.latLng()
        } else {
            null
        }
    }

    init {
        val shownIntroValue = AppPreferences.defaultPreferences.getString("tracking_intro_shown", null)
        val shownIntro = (
            if (shownIntroValue != null) {
                if (shownIntroValue.isEmpty()) {
                    emptyList()
                } else {
                    shownIntroValue.split(";").map { it.toLongOrNull() ?: -1L }
                }
            } else {
                emptyList()
            }
            ).toMutableList()
        if (!shownIntro.contains(SessionStore.eventId())) {
            shownIntro.add(SessionStore.eventId())
            val editor = AppPreferences.defaultPreferences.edit()
            editor.putValue("tracking_intro_shown" to shownIntro.joinToString(";"))
            editor.apply()
            introShown.setValue(true)
        }

        saveLastViewedRace(trackingIds.raceId)
    }

    /**
     * Refreshes the POIs of the given race in the background
     */
    private fun retrievePois(raceId: Long) {
        viewModelScope.launch {
            raceRepository.retrievePois(raceId)
        }
    }

    fun setSelectedParticipant(participantId: Long?) {
        with(locationTracker) {
            this.participantId = participantId
            if (participantId == null) {
                locationUpdates?.stop(false)
                locationUpdates = null
            }
        }
        if (participantId != selectedParticipantIdLive.value) {
            selectedParticipantId.setValue(if (participantId == -1L) null else participantId)
        }
    }

    fun sendStartPassing(trackingData: GpsTrackingData, next: () -> Unit) {
        viewModelScope.launch {
            val passing = GpsPassing(
                participantId = trackingData.participantId,
                timelineId = trackingData.startTimeline.id,
                time = DateTimeProvider.now(),
            )
            val result = apiCall { gpsPassingRepository.sendGpsPassing(passing) }.getData()
            if (result != null) {
                next.invoke()
            }
        }
    }

    // Emits the time left until the start of the race every second
    private fun startCountdown(race: Race): LiveData<Duration> = liveData(Dispatchers.Default) {
        while (true) {
            emit(Duration.between(ZonedDateTime.now(ZoneOffset.UTC), race.startTime))
            delay(1000L)
        }
    }

    fun selectPoi(poi: Poi?) {
        selectedPoi.setValue(poi)
    }

    /**
     * Store the selected race in preferences
     */
    fun saveLastViewedRace(raceId: Long) {
        if (raceId > -1L) {
            val editor = AppPreferences.defaultPreferences.edit()
            editor.putValue("last_viewed_race" to raceId)
            editor.apply()
            selectedRaceId.setValue(raceId)
        }
    }

    companion object {
        /**
         * Check if the given [race] can be tracked by this [profile]
         */
        fun canTrackRace(
            profile: Profile?,
            race: Race?,
        ) = FeatureFlags.instance.isEnabled(Feature.GPS_TRACKING) && profile != null && race != null && profile.eventSettings?.gpsTracking == true && profile.participant?.raceId == race.id && race.startTime.toLocalDate() == ZonedDateTime.now(race.startTime.offset).toLocalDate() && race.timingLoops.any { it.isGpsTracked }
    }
}
