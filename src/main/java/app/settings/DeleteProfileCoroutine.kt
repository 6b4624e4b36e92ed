/*
 * Deletes the account after ensureReady, skipping deletion when no AccountDeletion instance
 * exists, then refreshes and calls onDeleted.
 */
package app.settings

import account.AccountDeletion
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.deleteProfile(onDeleted: () -> Unit) {
    ensureReady()
    AccountDeletion.instance?.deleteAccount(true)
    refresh()
    onDeleted()
}
