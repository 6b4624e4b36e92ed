package nu.veldezo.shared.data.model

/**
 * Absolute URLs of the neighbouring pages; null where there is none.
 */
data class Links(
    @JvmField val first: String? = null,
    @JvmField val previous: String? = null,
    @JvmField val next: String? = null,
)
