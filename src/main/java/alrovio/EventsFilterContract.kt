package alrovio

import java.util.Locale
import nu.veldezo.event_core.data.model.Sport

interface EventsFilterContract {
    fun onStart()
    fun onStop()
    fun onRefresh()
    val query: String
    fun onDismiss()
    val sports: List<Sport>
    val isSelected: Boolean
    /**
     * Nullable, unlike the map screen argument, which uses -1 for no event.
     */
    val eventId: Long?
    fun appName(): String
    /**
     * The language the app shows, as a language code such as "en": the device's.
     */
    val language: String
        get() = Locale.getDefault().language
    fun getApplicationId(): Long?
}
