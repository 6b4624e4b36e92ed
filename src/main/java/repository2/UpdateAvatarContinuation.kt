/*
 * Uploads the avatar bytes and saves the profile the service returns.
 */
package repository2

import theme.AppTheme
import nu.veldezo.event_core.data.model.Profile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implementing a suspend function type lets callers run the upload by invoking the object.
 */
class UpdateAvatarContinuation(private val repository: ProfileRepository, private val avatar: ByteArray) :
    suspend () -> Profile {
    override suspend fun invoke() = create()

    suspend fun create(): Profile {
        val file = avatar.toRequestBody("image/*".toMediaType(), 0, avatar.size)
        // Uses the plain avatar endpoint when there is no event, otherwise the event avatar
        // endpoint with the current event id.
        val profile = if (!AppTheme.hasEvent()) {
            repository.profileService.uploadAvatar(file)
        } else {
            repository.profileService.uploadEventAvatar(file, AppTheme.eventId())
        }

        repository.save(profile, true)

        return profile
    }
}
