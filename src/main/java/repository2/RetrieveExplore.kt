package repository2

import theme.AppTheme

/**
 * Returns all modules and data for explore screen
 */
suspend fun EventRepository.retrieveExplore() = eventService.getEventExplore(AppTheme.eventId())
