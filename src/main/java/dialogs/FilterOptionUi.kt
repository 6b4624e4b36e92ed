package dialogs

import nu.veldezo.event_core.data.model.FilterOption

/**
 * A filter as the filter list shows it: the option and the label of its chosen value, or null
 * while nothing is chosen.
 */
data class FilterOptionUi(
    val option: FilterOption,
    val label: String?,
)
