package repository2

import nu.veldezo.shared.data.model.PagedCollection

class RetrieveFavoritesWithUrlContinuation(
    private val repository: EventRepository,
    private val url: String
) {
    suspend fun create(): PagedCollection {
        // Items from pages fetched by URL go through addAllToFavourites instead.
        return repository.eventService.getEventPage(url).also {
            repository.saveEvents(it.items)
            repository.addAllToFavourites(it.items)
        }
    }
}
