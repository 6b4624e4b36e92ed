package alrovio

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
    fun getApplicationId(): Long?
}
