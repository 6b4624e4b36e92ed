package app.bridge

import alrovio.EventsFilterContract
import app.base.Constants
import app.prefs.AppPreferences
import nu.veldezo.event_core.data.model.Sport

/**
 * The app's configuration: its name and application id towards the API, and the event that the
 * user has selected (read from the preferences each time, so it is never stale).
 */
class EventConfigBridge : EventsFilterContract {
    override val eventId: Long?
        get() = AppPreferences.getSelectedEventId()
    override val query: String = ""
    override val sports: List<Sport> = Sport.values().toList()
    override val isSelected: Boolean
        get() = eventId != null

    override fun appName(): String = "Rekordlopet"

    override fun getApplicationId(): Long? = Constants.LONG_ID

    // Nothing is cached, so the lifecycle callbacks have nothing to load or drop.
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onRefresh() {
    }

    override fun onDismiss() {
    }
}
