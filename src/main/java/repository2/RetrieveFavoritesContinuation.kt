package repository2

import app.room.entity.FavouriteEventsEntity
import nu.veldezo.shared.data.model.PagedCollection

class RetrieveFavoritesContinuation(private val repository: EventRepository) {
    suspend fun create(): PagedCollection {
        // Saves the returned events, then stores the same items as a favourites cache entry.
        return repository.eventService.getFavoriteEvents().also {
            repository.saveEvents(it.items)
            repository.favouriteEventsCacheDao.addToFavourites(
                FavouriteEventsEntity(
                    it.items,
                    1
                )
            )
        }
    }
}
