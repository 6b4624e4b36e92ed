/*
 * Decides which StartupState the app opens in. An event id is taken from the intent's data URI
 * query or, failing that, a string extra, and saved to preferences unless it is -1. The stored id,
 * which may be left from an earlier launch, is then looked up locally and then remotely. With no
 * stored id, one event is fetched and opened only if the total count is exactly 1. Every other
 * outcome calls onRefresh on the filter contract and returns NoEvent.
 */
package nu.veldezo.event_core.feature.splash

import actions.ActionTracker as AnalyticsManager
import android.content.Intent
import androidx.core.content.edit
import app.prefs.AppPreferences
import alrovio.EventsFilterContract
import ext.apiCall
import ext.getData
import ext.putValue
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection
import repository2.EventRepository
import repository2.RetrieveAllWithLimit
import theme.AppTheme
import base.BaseViewModel

class SplashViewModel(
    private val eventRepository: EventRepository,
    private val eventConfigBridge: EventsFilterContract,
    val analytics: AnalyticsManager,
) : BaseViewModel() {

    suspend fun resolveStartupState(startupIntent: Intent): StartupState {
        // Handle deep link
        var eventId: Long? = startupIntent.data?.getQueryParameter("event_id")?.toLongOrNull()
        // A query value of -1 is still non-null, so the extras are skipped and nothing is saved.
        // The stored preference then decides alone.
        if (eventId != null) {
            // Save deep link event id to preferences
            if (eventId != -1L) saveSelectedEventId(eventId)
        } else {
            // Otherwise read the event id from the intent extras
            eventId = startupIntent.extras?.getString("event_id")?.toLongOrNull()
            if (eventId != null && eventId != -1L) saveSelectedEventId(eventId)
        }

        // Retrieve stored (selected) event id
        val storedEventId = AppPreferences.defaultPreferences.getLong("selected_event_id", -1)
        // -1 is the sentinel for no selection, matching the getLong default.
        if (storedEventId != -1L) {
            return retrieveEvent(storedEventId)
        }

        // No stored event: use the only event if exactly one exists

        val eventsResponse = apiCall(RetrieveAllWithLimit(eventRepository, 1, null))
        val eventsData = eventsResponse.getData<PagedCollection<Event>>()

        if (eventsData != null) {
            val pagination = eventsData.pagination
            // A null pagination also falls through to NoEvent.
            if (pagination?.total == 1) {
                return eventsData.items[0].let { AppTheme.current.applyEvent(it); eventConfigBridge.onRefresh(); StartupState.EventApp(it.id) }
            }
        }
        return fallbackState()
    }

    private fun saveSelectedEventId(eventId: Long) {
        AppPreferences.defaultPreferences.edit {
            putValue("selected_event_id" to eventId)
        }
    }

    private suspend fun retrieveEvent(eventId: Long): StartupState {
        // The local copy is tried first, and the repository's retrieve call is used only when it
        // is null.
        var event: Event? = eventRepository.loadEvent(eventId)

        if (event == null) {
            val response = eventRepository.retrieve(eventId)
            event = response.getData()
        }

        return event?.let { e ->
            AppTheme.current.applyEvent(e)
            StartupState.EventApp(e.id)
        } ?: fallbackState()
    }

    private fun fallbackState(): StartupState {
        eventConfigBridge.onRefresh()
        return StartupState.NoEvent
    }
}
