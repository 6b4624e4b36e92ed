/*
 * Fetches featured updates for the current event id; nothing is cached here.
 */
package repository2

import theme.AppTheme

class RetrieveLatestFeaturedContinuation(private val repository: EventRepository) {
    suspend fun create() = repository.eventService.getFeaturedUpdates(AppTheme.eventId())
}
