/*
 * Holds the per-channel enabled map that the fragment writes in onStart and observes through the
 * read-only settings.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

class ProfileSetupNotificationsViewModel : BaseViewModel() {

    // notification settings
    val mutableSettings = MutableLiveData<Map<String, Boolean>>()
    val settings: LiveData<Map<String, Boolean>> = mutableSettings
}
