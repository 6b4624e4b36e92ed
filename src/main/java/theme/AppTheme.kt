package theme

import app.prefs.AppPreferences

/**
 * The app's current event and how it looks.
 */
object AppTheme {
    /** The selected event's id, -1 when none is selected. */
    @JvmStatic
    fun eventId(): Long = AppPreferences.getSelectedEventId() ?: -1L
}
