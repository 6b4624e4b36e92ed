package profile.callbacks

import nu.veldezo.event_core.data.model.Profile

/**
 * The profile that ProfileRepository.retrieve loaded: [Incomplete] while the profile still needs
 * the setup flow (no name yet), [Complete] otherwise.
 */
sealed class ProfileResult {
    abstract val profile: Profile

    data class Incomplete(override val profile: Profile) : ProfileResult()

    data class Complete(override val profile: Profile) : ProfileResult()

    companion object {
        /** A successfully loaded profile, sorted into [Incomplete] or [Complete]. */
        @Suppress("FunctionName")
        fun Success(profile: Profile): ProfileResult =
            if (profile.fullName().isBlank()) Incomplete(profile) else Complete(profile)
    }
}
