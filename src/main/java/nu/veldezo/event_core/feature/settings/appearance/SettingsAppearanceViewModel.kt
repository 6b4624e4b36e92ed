/*
 * Seeds the appearance from the stored "dark_mode_setting" and exposes that same MutableLiveData,
 * so the fragment's writes go straight into it.
 */
package nu.veldezo.event_core.feature.settings.appearance

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.prefs.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.AppAppearance

@HiltViewModel
class SettingsAppearanceViewModel @Inject constructor() : BaseViewModel() {

    /**
     * A missing key reads as -1, and first throws unless some AppAppearance has a setting equal to
     * the value read.
     */
    private val selectedAppearance = MutableLiveData(
        AppPreferences.defaultPreferences.getInt("dark_mode_setting", -1).let { setting ->
            AppAppearance.values().first { it.setting == setting }
        }
    )

    val appearance = selectedAppearance
}
