package callera

import filtering.EventFilter
import app.room.dao.i_2
import app.concurrency.c0_2
import nu.veldezo.event_core.feature.callera.EventsFilterMapViewModel
import state.FilterRepository

class SetFilterCoroutine(private val viewModel: EventsFilterMapViewModel, private val filter: EventFilter?) : suspend (c0_2) -> Unit {

    override suspend fun invoke(scope: c0_2) {
        val filterRepository: FilterRepository = this.viewModel.filterRepository
        // A null filter is stored as an empty EventFilter, so this never emits null.
        val set: EventFilter = this.filter ?: EventFilter()
        (filterRepository.filterFlow as i_2<EventFilter>).b(set)
    }
}
