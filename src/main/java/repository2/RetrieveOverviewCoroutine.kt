package repository2

import nu.veldezo.event_core.data.model.EventsOverview

/**
 * The fetched overview is returned unchanged; events in several sections are saved once, keeping
 * the first by id.
 */
suspend fun EventRepository.retrieveOverview(): EventsOverview {
    return eventService.getEventsOverview().also { overview ->
        // Save overview to local database
        eventsOverviewDao.insert(overview)

        // Save individual events to db, each event only once
        saveEvents(
            overview.let { it.primarySection.events + it.secondarySection.events + it.tertiarySection.events }
                .distinctBy { it.id }
        )
    }
}
