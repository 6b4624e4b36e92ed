/*
 * Flips an event's favourite state by its isFavorite flag, returning the Event the chosen helper
 * gives back.
 */
package repository2

import nu.veldezo.event_core.data.model.Event

suspend fun EventRepository.toggleFavoriteEvent(event: Event): Event {
    return if (event.isFavorite) {
        // Unfavourite
        fetchAndUnfavourite(event.id)
    } else {
        // Favourite
        fetchAndFavourite(event.id)
    }
}
