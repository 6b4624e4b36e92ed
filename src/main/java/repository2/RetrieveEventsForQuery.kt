package repository2

/**
 * Returns all events for search query
 */
suspend fun EventRepository.retrieveEventsForQuery(query: String) = eventService.searchEvents(query)
