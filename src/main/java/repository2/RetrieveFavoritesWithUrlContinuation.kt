package repository2

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection

class RetrieveFavoritesWithUrlContinuation(
    private val repository: EventRepository,
    private val url: String
) {
    suspend fun create(): PagedCollection<Event> {
        // Items from pages fetched by URL are added to the cached favourites instead.
        return repository.eventService.getEventPage(url).also {
            repository.saveEvents(it.items)
            repository.addToFavorites(it.items)
        }
    }
}
