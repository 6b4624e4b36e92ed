package participant.detail

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * A dialog button's listener; [id] says which dialog it answers. 2: the settings screen's logout
 * confirmation, which signs the user out (the profile itself is kept). 3: the edit-profile photo
 * dialog's "take photo", which opens the camera. 4: the live map's "enable GPS", which opens the
 * system location settings.
 */
class ParticipantDetailClickListener(
    private val fragment: Any,
    private val id: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            2 -> {
                val settingsFragment = fragment as SettingsFragment
                val mainViewModel = settingsFragment.mainViewModel
                // The activity's view model runs it, so leaving the screen does not cut it short.
                mainViewModel.viewModelScope.launch {
                    mainViewModel.logout(false)
                }
            }
            3 -> (fragment as SettingsEditProfileFragment).launchCamera()
            4 -> (fragment as TrackingMapFragment).startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }
}
