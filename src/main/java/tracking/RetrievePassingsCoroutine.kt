/*
 * Runs retrieveLast inside apiCall and calls getData on the outcome; unlike pollPassings, it
 * fetches once with no delay.
 */
package tracking

import ext.apiCall
import repository2.retrieveLast

import ext.getData
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Coroutine: fetches the last GPS passings.
 */
suspend fun retrievePassings(viewModel: TrackingViewModel) {
    apiCall { viewModel.gpsPassingRepository.retrieveLast() }.getData()
}
