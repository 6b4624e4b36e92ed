package theme

import app.prefs.AppPreferences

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
}
