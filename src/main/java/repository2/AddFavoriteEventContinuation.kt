package repository2

import nu.veldezo.event_core.data.model.Event

// Runs EventRepository.addFavoriteEvent: the server call, then the events table, then the
// favourites cache.
class AddFavoriteEventContinuation(
  val repository: EventRepository,
  val eventId: Long,
) {
  suspend fun create(): Event = repository.fetchAndFavourite(eventId)
}
