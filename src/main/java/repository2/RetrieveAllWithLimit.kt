package repository2

import app.prefs.AppPreferences
import ext.putValue
import kotlin.coroutines.Continuation
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection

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

/**
 * The same call as a block for apiCall: apiCall(RetrieveAllWithLimit(repository, 1, null)). The
 * third argument is the caller's completion slot and is not used.
 */
class RetrieveAllWithLimit(
    private val repository: EventRepository,
    private val limit: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> PagedCollection<Event> {
    override suspend fun invoke() = repository.retrieveAllWithLimit(limit)
}
