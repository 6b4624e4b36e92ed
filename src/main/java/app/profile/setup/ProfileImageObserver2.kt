/*
 * Observer that, for each non-null profile, copies its avatar URL into the image view model and
 * fills the initials label from the profile.
 */
package app.profile.setup

import android.view.View
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class ProfileImageObserver2<T : Any>(
        private val fragment: ProfileSetupImageFragment
) : Observer<T> {
        override fun onChanged(value: T) {
            (value as Profile?)?.let { profile ->
                fragment.imageViewModel.avatarUrl.value = profile.avatarUrl

                // Update initials
                fragment.binding.initials.text = profile.initials()
                // Initials are a fallback: they stay visible only while avatarUrl is null.
                fragment.binding.initials.visibility = if (profile.avatarUrl != null) View.GONE else View.VISIBLE
            }
        }
    }
