package filterlist

import model.EventFilter
import nu.veldezo.event_core.feature.callera.filter.EventFilterBottomSheetFragment

/**
 * Takes the filter that the sheet's rows make and stores it as the events filter, which the map's
 * list and the sheet's state follow, the way the reset button does.
 */
class FilterListener(
    private val fragment: EventFilterBottomSheetFragment
) : (EventFilter) -> Unit {
    override fun invoke(filter: EventFilter) {
        fragment.viewModel.filterRepository.filterFlow.value = filter
    }
}
