package following.ui

import ext.getData
import nu.veldezo.event_core.feature.following.FollowingViewModel

suspend fun getFollowing(model: FollowingViewModel) {
    // Loading is hidden only after getData returns.
    model.showLoading()
    getData(model.repository.retrieveFollowing())
    model.hideLoading()
}
