/*
 * Uploads the avatar bytes between startLoading and stopLoading, and discards the returned data.
 */
package app.profile.setup

import ext.getData
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel

suspend fun updateAvatar(
    model: ProfileSetupImageViewModel,
    avatar: ByteArray
) {
    model.startLoading()
    model.repository.updateAvatar(avatar).getData()
    model.stopLoading()
}
