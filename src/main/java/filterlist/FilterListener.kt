package filterlist

import model.EventFilter
import nu.veldezo.event_core.feature.callera.filter.EventFilterBottomSheetFragment

/**
 * Takes the filter that the sheet's rows make and shows it as the sheet's filter state, the way
 * the reset button does.
 */
class FilterListener(
    private val fragment: EventFilterBottomSheetFragment
) : (EventFilter) -> Unit {
    override fun invoke(filter: EventFilter) {
        fragment.viewModel.filterState2.value = filter
    }
}
