/*
 * Fetches the favourite events, saves the returned events, and stores the same list as the
 * favourites cache entry before returning the page.
 */
package repository2

import app.room.entity.FavouriteEventsEntity
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection

class RetrieveFavoritesContinuation(private val repository: EventRepository) {
    suspend fun create(): PagedCollection<Event> {
        return repository.eventService.getFavoriteEvents().also {
            repository.saveEvents(it.items)
            // The entry always uses id 1, so every fetch writes to the same favourites record.
            repository.favouriteEventsCacheDao.insertFavouriteEvents(
                FavouriteEventsEntity(
                    1,
                    it.items
                )
            )
        }
    }
}
