package repository2

import app.prefs.AppPreferences
import ext.putValue

/**
 * Returns all events with limit
 */
suspend fun EventRepository.retrieveAllWithLimit(limit: Int) = eventService.getEventsLimited(limit).also {
    saveEvents(it.items)
    val editor = AppPreferences.defaultPreferences.edit()
    // Missing pagination counts as one page; pageCount 3 stores false.
    editor.putValue("is_single_event" to ((it.pagination?.pageCount ?: 1) == 1))
    editor.apply()
}
