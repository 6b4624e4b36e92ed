/*
 * Observer that loads each non-null value, as an avatar URL string, into the image fragment's view
 * with Coil; nulls are skipped.
 */
package app.profile.setup

import androidx.lifecycle.Observer
import coil.load
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class AvatarUrlObserver<T : Any>(
        private val fragment: ProfileSetupImageFragment
) : Observer<T> {
        override fun onChanged(value: T) {
            (value as String?)?.let { avatarUrl ->
                fragment.binding.image.load(avatarUrl)
            }
        }
    }
