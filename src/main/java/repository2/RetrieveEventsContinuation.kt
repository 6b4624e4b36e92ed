/*
 * Fetches the profile's events from the profile service; nothing is cached here.
 */
package repository2

class RetrieveEventsContinuation(private val repository: ProfileRepository) {
    suspend fun create() = repository.profileService.getProfileEvents()
}
