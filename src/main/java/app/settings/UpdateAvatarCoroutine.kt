/*
 * Uploads the avatar bytes through the user repository after ensureReady, unwraps the result with
 * getData, then refreshes the view model.
 */
package app.settings

import ext.apiCall
import ext.getData
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import repository2.UpdateAvatarContinuation

suspend fun SettingsEditProfileViewModel.updateAvatar(avatar: ByteArray) {
    ensureReady()
    apiCall(UpdateAvatarContinuation(userRepository, avatar)).getData()
    refresh()
}
