/*
 * Holds the avatar state for the image setup page as one nullable path, from which the title,
 * description, main button and skip button resources are all derived. A null path means nothing
 * has been chosen yet, and any non-null path switches every label to its selected form. The
 * fragment writes avatarPath after cropping, sets the two request flags from its dialog, and
 * observes their mediated forms.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import base.BaseViewModel
import events.tracx.rekordlopet.R
import ext.mediate
import repository2.ProfileRepository

class ProfileSetupImageViewModel(
    handle: SavedStateHandle,
    val repository: ProfileRepository
) : BaseViewModel() {

    /**
     * Supplies the first name used in the selected title and in the initials.
     */
    val profile = repository.observeProfile()

    // Args
    private val isLastPage = handle.get<Boolean>("extra_is_last_page") ?: false

    // State
    val avatarPath = MutableLiveData<String?>(null)
    /**
     * A read-only view of avatarPath for observers, while writers use avatarPath.
     */
    val avatarPathLive: LiveData<String?> = avatarPath
    val avatarUrl = MutableLiveData<String?>()
    val title = avatarPathLive.map { path ->
        if (path == null) R.string.profile_setup_avatar_title else R.string.profile_setup_avatar_title_selected
    }
    val description = avatarPathLive.map { path ->
        if (path == null) R.string.profile_setup_avatar_description else null
    }
    /**
     * With no path the button says select; with a path it says next, or finish on the last page.
     */
    val buttonLabel = avatarPathLive.map { path ->
        when {
            path == null -> R.string.profile_setup_avatar_select
            !isLastPage -> R.string.general_next
            else -> R.string.general_finish
        }
    }
    val skipLabel = avatarPathLive.map { path ->
        if (path == null) R.string.profile_setup_avatar_skip else R.string.profile_setup_avatar_change
    }

    /**
     * Set by the dialog buttons; the fragment observes cameraRequests and galleryRequests rather
     * than these.
     */
    val cameraRequestLiveData = MutableLiveData<Boolean>()
    val cameraRequests = cameraRequestLiveData.mediate()

    val galleryRequestLiveData = MutableLiveData<Boolean>()
    val galleryRequests = galleryRequestLiveData.mediate()

}
