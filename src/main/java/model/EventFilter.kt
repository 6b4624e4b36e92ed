package model

import java.io.Serializable
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.callera.filter.DateRange

/**
 * The filter of the events map and the filter sheet; [query] is the free-text search, [sports]
 * and [dateRange] what the filter sheet chooses (none chosen: every sport, any date).
 */
data class EventFilter(
    val query: String? = null,
    val sports: List<Sport> = emptyList(),
    val dateRange: DateRange? = null,
) : Serializable {

    /** Nothing chosen: no query, every sport, any date. */
    fun isEmpty() = query.isNullOrEmpty() && sports.isEmpty() && dateRange == null
}
