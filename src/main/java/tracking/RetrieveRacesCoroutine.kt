package tracking

import ext.getData
import nu.veldezo.event_core.feature.tracking.TrackingViewModel
import theme.AppTheme

/**
 * Coroutine: fetches the races together with their routes.
 */
suspend fun retrieveRaces(viewModel: TrackingViewModel) {
    // The theme is read when this line runs; the result is unused.
    viewModel.raceRepository.retrieveRacesWithRoute(AppTheme.eventId(), true).getData()
}
