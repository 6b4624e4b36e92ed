/*
 * Routes each settings switch toggle to the matching update on the settings view model. Each
 * update is launched in the view model's own scope, so the suspend call is tied to the view model
 * rather than to the click. Turning private account on opens the PIN code screen instead of saving
 * anything, while turning it off writes the change directly. Unlisted actions are ignored.
 */
package app.settings.handlers

import androidx.lifecycle.viewModelScope
import app.clicks.NavigationActions.navigateTo
import events.tracx.rekordlopet.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.feature.settings.SettingsFragment

class SettingsSwitchHandler(
    private val fragment: SettingsFragment
): (SettingsSwitchAction, Boolean) -> Unit {
    override fun invoke(action: SettingsSwitchAction, isChecked: Boolean) {
        fragment.apply {
            when (action) {
                // The switch's new state is passed straight through; this handler neither waits
                // for nor checks the result of the update.
                SettingsSwitchAction.USE_GPS -> {
                    val model = settingsViewModel
                    model.viewModelScope.launch { model.updateGpsEnabled(isChecked) }
                }
                SettingsSwitchAction.NEWSLETTER -> {
                    val model = settingsViewModel
                    model.viewModelScope.launch { model.updateNewsletter(isChecked) }
                }
                SettingsSwitchAction.GENERAL_UPDATES -> {
                    val model = settingsViewModel
                    model.viewModelScope.launch { model.updateGeneralSubscription(isChecked) }
                }
                SettingsSwitchAction.LIVE_TRACKING_UPDATES -> {
                    val model = settingsViewModel
                    model.viewModelScope.launch { model.updateLiveTrackingUpdates(isChecked) }
                }
                SettingsSwitchAction.PRIVATE_ACCOUNT -> {
                    // Enabling privacy is not saved here; only the off direction writes
                    // updateIsPrivate(false).
                    if (isChecked) {
                        navigateTo(R.id.action_settingsFragment_to_settingsPinCodeFragment, navController)
                    } else {
                        val model = settingsViewModel
                        model.viewModelScope.launch { model.updateIsPrivate(false) }
                    }
                }
                else -> Unit
            }
        }
    }
}
