/*
 * Loads the first page of events for a filter and replaces the view model's list with it. A
 * non-null filter becomes a JSON map with query, sport and date keys and goes to the filtered
 * endpoint. A null filter calls the plain events endpoint instead. The page then goes to
 * appendPage, flagged by whether a real filter is active.
 */
package callera

import com.squareup.moshi.Types
import ext.apiCall
import ext.getData
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import model.EventFilter
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.callera.EventsFilterMapViewModel
import nu.veldezo.shared.data.model.PagedCollection
import repository2.EventRepository

class RetrieveWithFilterCoroutine(private val viewModel: EventsFilterMapViewModel, private val filter: EventFilter?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository: EventRepository = this.viewModel.repository
        // Moshi needs this Map<String, Any> type to build an adapter for the mixed-value parameter
        // map.
        val mapType: ParameterizedType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)

        // The filter is sent as a JSON encoded map of query parameters
        var queryParams: String? = null
        // With a null filter, queryParams stays null and the unfiltered request is made.
        this@RetrieveWithFilterCoroutine.filter?.let { filter ->
            val pairArgs = mapOf(
                "query" to filter.query,
                "sport" to filter.sports,
                "date" to filter.dateRange?.let { range -> listOf(range.start, range.end) }
            )
            queryParams = repository.moshi.adapter<Map<String, Any?>>(mapType).toJson(pairArgs)
        }
        val result = apiCall { queryParams?.let { repository.eventService.getFilteredEvents(it) } ?: repository.eventService.getEvents() }

        val collection: PagedCollection<Event>? = result.getData()
        if (collection != null) {
            // Clearing the list first makes the new page replace the old results instead of being
            // added after them.
            this.viewModel.events.value = emptyList()
            // The flag is true only for a non-null filter that is not empty.
            this.viewModel.appendPage(collection, this.filter != null && !this.filter.isEmpty())
        }
    }
}
