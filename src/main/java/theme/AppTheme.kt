package theme

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.AppPreferences
import nu.veldezo.event_core.data.model.Event

/**
 * The app's current event and how it looks.
 */
object AppTheme {
    /** The selected event's id, -1 when none is selected. */
    @JvmStatic
    fun eventId(): Long = AppPreferences.getSelectedEventId() ?: -1L

    @JvmStatic
    fun getEventId(): Long = eventId()

    @JvmStatic
    fun currentEventId(): Long = eventId()

    @JvmStatic
    fun currentId(): Long = eventId()

    /** The selected event's id, which the API paths take as their host event. */
    @JvmStatic
    val host: Long
        get() = eventId()

    /** Whether an event is selected. */
    @JvmStatic
    fun hasEvent(): Boolean = AppPreferences.getSelectedEventId() != null

    @JvmStatic
    fun isEventSelected(): Boolean = hasEvent()

    /** Whether the app offers accounts: sign-in, registration and a profile tied to the account. */
    @JvmStatic
    fun hasAccounts(): Boolean = true

    private val selectedEventData = MutableLiveData<Event?>()

    /** The event last applied; null until one is applied in this process. */
    @JvmField
    val selectedEvent: LiveData<Event?> = selectedEventData

    val currentEvent: LiveData<Event?>
        get() = selectedEvent

    /** The theme in use: this object, so callers can write `AppTheme.current.applyEvent(event)`. */
    val current: AppTheme
        get() = this

    @JvmStatic
    fun current(): Long = eventId()

    /** Makes [event] the selected event: its id is stored and [selectedEvent] emits it. */
    @JvmStatic
    fun applyEvent(event: Event) {
        AppPreferences.setSelectedEventId(event.id)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            selectedEventData.value = event
        } else {
            selectedEventData.postValue(event)
        }
    }
}
