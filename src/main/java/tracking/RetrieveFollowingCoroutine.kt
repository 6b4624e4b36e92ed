package tracking

import ext.getData
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Coroutine: fetches the followed participants.
 */
suspend fun retrieveFollowing(viewModel: TrackingViewModel) {
    // The value returned by getData is not used by this function.
    viewModel.followingRepository.retrieveFollowing().getData()
}
