package nu.veldezo.event_core.data.model

/** How many events a country has; [country] is its ISO alpha-2 code. */
data class CountryCount(
    @JvmField val country: String,
    @JvmField val count: Int = 0,
)
