/*
 * Publishes a filter to the filter repository's flow, putting a fresh EventFilter in place of null
 * so collectors always receive a non-null filter.
 */
package callera

import kotlinx.coroutines.CoroutineScope
import model.EventFilter
import nu.veldezo.event_core.feature.callera.EventsFilterMapViewModel
import state.FilterRepository

class SetFilterCoroutine(private val viewModel: EventsFilterMapViewModel, private val filter: EventFilter?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val filterRepository: FilterRepository = this.viewModel.filterRepository
        val set: EventFilter = this.filter ?: EventFilter()
        filterRepository.filterFlow.emit(set)
    }
}
