package nu.veldezo.event_core.data.model

/**
 * A ranking filter as the filter screen offers it; [key] is its query parameter.
 */
data class FilterOption(
    @JvmField val key: String,
    @JvmField val label: String,
    @JvmField val placeholder: String? = null,
    @JvmField val type: FilterType,
    @JvmField val options: List<TextOption>? = null,
    @JvmField val rangeMin: Double? = null,
    @JvmField val rangeMax: Double? = null,
    @JvmField val position: Int = 0,
) {
    val value: String
        get() = key
}
