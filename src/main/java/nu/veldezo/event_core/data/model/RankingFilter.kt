package nu.veldezo.event_core.data.model

/**
 * The filter chosen for a ranking: query parameters of the results call, e.g. gender=female.
 */
data class RankingFilter(
    @JvmField val filters: Map<String, String> = emptyMap(),
) {
    val value: Map<String, String>
        get() = filters
}
