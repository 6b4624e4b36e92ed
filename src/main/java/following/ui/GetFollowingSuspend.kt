/*
 * Fetches the following list through the view model's repository, between the model's
 * start-loading and stop-loading calls.
 */
package following.ui

import ext.getData
import repository2.retrieveFollowing
import nu.veldezo.event_core.feature.following.FollowingViewModel

suspend fun getFollowing(model: FollowingViewModel) {
    model.startLoading()
    model.repository.retrieveFollowing().getData()
    model.stopLoading()
}
