package tracking

import ext.getData
import kotlinx.coroutines.CoroutineScope

import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Coroutine: builds a [GpsTrackingData] payload from the current profile and
 * selected race, then emits it on [TrackingViewModel.gpsDataBuffer].
 *
 * The first timing loop of the race becomes the tracked timing loop.
 * Only proceeds when the profile, its participant, the race and a timing loop are available.
 */
suspend fun startGpsTracking(viewModel: TrackingViewModel, autoStart: Boolean) {
    val participant = viewModel.profileLive.value?.participant ?: return
    // A missing selected race id becomes -1L and is looked up like any id; no race means no
    // emission.
    val race = viewModel.raceRepository.retrieveRace(viewModel.selectedRaceId.value ?: -1L).getData() ?: return
    // Races without timing loops never emit.
    val timingLoop = race.timingLoops.firstOrNull() ?: return
    // Every early return leaves gpsDataBuffer unchanged.
    viewModel.gpsDataBuffer.value = GpsTrackingData(participant.id, race, timingLoop, autoStart)
}

/** [startGpsTracking] as a coroutine body, for launching from Java. */
class StartGpsTrackingCoroutine(
    private val viewModel: TrackingViewModel,
    private val autoStart: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startGpsTracking(viewModel, autoStart)
}
