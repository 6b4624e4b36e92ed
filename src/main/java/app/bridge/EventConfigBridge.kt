package app.bridge

import alrovio.EventsFilterContract
import app.base.Constants
import app.prefs.AppPreferences
import nu.veldezo.event_core.data.model.Sport

/**
 * The app's configuration: its name and application id towards the API, and the event that the
 * user has selected (kept in the preferences, read again on refresh).
 */
class EventConfigBridge : EventsFilterContract {
    override var eventId: Long? = null
        private set
    override val query: String = ""
    override val sports: List<Sport> = Sport.values().toList()
    override val isSelected: Boolean
        get() = eventId != null

    override fun appName(): String = "Rekordlopet"

    override fun getApplicationId(): Long? = Constants.LONG_ID

    override fun onStart() {
        onRefresh()
    }

    override fun onStop() {
    }

    override fun onRefresh() {
        eventId = AppPreferences.getSelectedEventId()
    }

    override fun onDismiss() {
    }
}
