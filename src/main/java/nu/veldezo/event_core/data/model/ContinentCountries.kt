package nu.veldezo.event_core.data.model

/** The countries of one continent, as GET countries?continent= returns them. */
data class ContinentCountries(
    @JvmField val continent: Continent,
    @JvmField val countries: List<CountryCount> = emptyList(),
)
