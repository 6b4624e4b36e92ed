/*
 * Fetches an event's details, saves them through saveEvent, then returns the event.
 */
package repository2

import nu.veldezo.event_core.data.model.Event

suspend fun EventRepository.retrieveWithApplication(eventId: Long): Event = run {
    eventService.getEventDetails(eventId).let { event ->
        saveEvent(event)
        event
    }
}
