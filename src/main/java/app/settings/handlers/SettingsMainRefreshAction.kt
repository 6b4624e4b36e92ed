/*
 * Callback that asks the fragment's main view model to update the push token.
 */
package app.settings.handlers

import nu.veldezo.event_core.feature.settings.SettingsFragment

class SettingsMainRefreshAction(
    private val fragment: SettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.mainViewModel.updatePushToken()
    }
}
