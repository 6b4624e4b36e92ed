package tracking

import ext.getData
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Coroutine: fetches the POIs for the given value.
 */
suspend fun retrievePois(viewModel: TrackingViewModel, since: Long) {
    // The since value is passed to the repository call unchanged.
    viewModel.raceRepository.retrievePois(since).getData()
}
