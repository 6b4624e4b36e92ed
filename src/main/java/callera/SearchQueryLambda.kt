/*
 * Stores text typed into the search field in the view model's query value, replacing the previous
 * query.
 */
package callera

import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment

class SearchQueryLambda(private val fragment: EventsFilterMapFragment) : (String) -> Unit {
    override operator fun invoke(query: String) {
        this.fragment.viewModel.query.value = query
    }
}
