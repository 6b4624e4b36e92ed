package tracking

import ext.apiCall
import repository2.retrieveLast

import ext.getData
import kotlinx.coroutines.delay
import logging.AppLogger
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Coroutine: waits 60 seconds, then keeps retrieving the last GPS passings
 * every 60 seconds.
 */
suspend fun pollPassings(viewModel: TrackingViewModel) {
    AppLogger.log("POLLING: TRIGGERED")
    // The first fetch happens only after 60 s; the loop then runs until its coroutine is cancelled
    // during a delay.
    delay(60_000)
    while (true) {
        AppLogger.log("POLLING: FETCHING")
        apiCall { viewModel.gpsPassingRepository.retrieveLast() }.getData()
        AppLogger.log("POLLING: TRIGGERED")
        delay(60_000)
    }
}
