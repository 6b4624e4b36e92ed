/*
 * Turns two flags, whether GPS is on and whether location permission is granted, into one GpsState
 * that supplies a status text, description, colour and button label for a setup screen. Callers
 * feed the two flags from outside, and state combines them with zipWith and picks the first
 * condition that is not met. The last-page flag is read once from the saved state and only changes
 * the button label of the Ready state.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import base.BaseViewModel
import events.tracx.rekordlopet.R
import livedata.zipWith
import repository2.ProfileRepository

class ProfileSetupGpsViewModel(
    handle: SavedStateHandle,
    val repository: ProfileRepository
) : BaseViewModel() {

    /**
     * A missing key falls back to false, so Ready then shows the general next label instead of the
     * go-to-profile label.
     */
    private val isLastPage = handle.get<Boolean>("extra_is_last_page") ?: false

    val gpsEnabled = MutableLiveData(false)
    val permissionGranted = MutableLiveData(false)

    val state: LiveData<GpsState> = gpsEnabled.zipWith(permissionGranted).map { (enabled, granted) ->
        when {
            // Order matters: GPS being off wins over missing permission, e.g. enabled=false and
            // granted=true still gives Disabled, and a null flag counts as not set.
            enabled != true -> GpsState.Disabled
            granted != true -> GpsState.PermissionNeeded
            else -> GpsState.Ready(isLastPage = isLastPage)
        }
    }

    fun setPermissionGranted(granted: Boolean) {
        // Skips the write when the value is unchanged, so observers of permissionGranted and state
        // are not notified again with an equal value.
        if (granted != permissionGranted.value) {
            this.permissionGranted.value = granted
        }
    }

    sealed class GpsState(
        @StringRes val statusText: Int,
        @StringRes val descriptionText: Int,
        @ColorRes val colorRes: Int,
        @StringRes val buttonText: Int
    ) {
        object Disabled : GpsState(
            statusText = R.string.profile_setup_gps_status_disabled,
            descriptionText = R.string.profile_setup_gps_description,
            colorRes = R.color.gps_disabled,
            buttonText = R.string.profile_setup_gps_enable_gps
        )

        object PermissionNeeded : GpsState(
            statusText = R.string.profile_setup_gps_status_enabled,
            descriptionText = R.string.profile_setup_gps_permission_description,
            colorRes = R.color.gps_enabled,
            buttonText = R.string.profile_setup_gps_grant_permission
        )

        /**
         * Ready is a class rather than an object because its button text depends on isLastPage:
         * true gives the go-to-profile label, false the general next label.
         */
        class Ready(isLastPage: Boolean) : GpsState(
            statusText = R.string.profile_setup_gps_status_enabled,
            descriptionText = R.string.profile_setup_gps_all_set_up_description,
            colorRes = R.color.gps_enabled,
            buttonText = if (isLastPage) R.string.profile_setup_gps_go_to_profile else R.string.general_next
        )
    }

}
