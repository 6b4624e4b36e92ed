/*
 * Unlinks the profile from the current event and saves the returned profile before handing it
 * back.
 */
package repository2

import theme.AppTheme
import nu.veldezo.event_core.data.model.Profile

class UnlinkStartNumberContinuation(private val repository: ProfileRepository) {
    suspend fun create(): Profile {
        return repository.profileService.unlinkProfileFromEvent(AppTheme.eventId()).also {
            repository.save(it, true)
        }

    }
}
