package profile.callbacks

import nu.veldezo.event_core.data.model.Profile

/**
 * The profile that ProfileRepository.retrieve loaded.
 */
sealed class ProfileResult {
    abstract val profile: Profile

    data class Success(override val profile: Profile) : ProfileResult()
}
