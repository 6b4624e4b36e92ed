package model

/**
 * The filter of the events map and the filter sheet; [query] is the free-text search.
 */
data class EventFilter(
    val query: String? = null,
)
