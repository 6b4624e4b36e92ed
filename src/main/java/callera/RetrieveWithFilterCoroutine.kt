package callera

import ext.safeApiCall
import ext.valueOrNull
import filtering.EventFilter
import java.lang.reflect.ParameterizedType
import m8.o_2
import app.concurrency.c0_2
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.callera.EventsFilterMapViewModel
import nu.veldezo.shared.data.model.PagedCollection
import repositories.EventRepository
import repositories.RetrieveEventsRequest
import util.clearValue

class RetrieveWithFilterCoroutine(private val viewModel: EventsFilterMapViewModel, private val filter: EventFilter?) : suspend (c0_2) -> Unit {

    override suspend fun invoke(scope: c0_2) {
        val repository: EventRepository = this.viewModel.repository
        // Map<String, Any> type so the converter can serialize the parameter map.
        val mapType: ParameterizedType = o_2.e(Map::class.java, String::class.java, Any::class.java)

        // The filter is sent as a JSON encoded map of query parameters
        var queryParams: String? = null
        // With a null filter, queryParams stays null and the unfiltered list is requested.
        this@RetrieveWithFilterCoroutine.filter?.let { filter ->
            val pairArgs = mapOf(
                "query" to filter.query,
                "sport" to filter.sports,
                "date" to filter.dateRange?.let { range -> listOf(range.start, range.end) },
                "country" to filter.country,
                "distance" to filter.distances,
                "state" to filter.states,
                "radius" to filter.radius,
                "sort_by" to filter.sortBy,
                "sort_desc" to filter.sortDesc
            )
            // A filter with only query "run" gives a map holding "run" under "query" and nulls
            // elsewhere.
            queryParams = repository.jsonConverter.b(mapType).f(pairArgs)
        }
        val result = safeApiCall(RetrieveEventsRequest(repository, queryParams, null))

        val collection: PagedCollection<Event>? = valueOrNull(result) as PagedCollection<Event>?
        if (collection != null) {
            // Events are cleared only after a successful response, so a failed call keeps the old
            // list.
            clearValue(this.viewModel.events)
            // The flag is true only for a non-null, non-empty filter.
            this.viewModel.processPage(collection, this.filter != null && !this.filter.isEmpty())
        }
    }
}
