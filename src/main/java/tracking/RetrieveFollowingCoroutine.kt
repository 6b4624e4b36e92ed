/*
 * Fetches followed participants through the view model's repository, calling getData on the result
 * without returning it.
 */
package tracking

import repository2.retrieveFollowing

import ext.getData
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Coroutine: fetches the followed participants.
 */
suspend fun retrieveFollowing(viewModel: TrackingViewModel) {
    viewModel.participantRepository.retrieveFollowing().getData()
}
