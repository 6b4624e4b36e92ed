package nu.veldezo.event_core.data.model

/** How a ranking filter is picked: from a list, on a range slider, or with a switch. */
enum class FilterType {
    TEXT_PICKER,
    RANGE_SLIDER,
    TOGGLE,
}
