package countrylist

import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.CountryCount

/**
 * One continent row of the country list, with its countries and whether it is expanded.
 */
data class ContinentItem(
    val continent: Continent,
    val countries: List<CountryCount>,
    val expanded: Boolean,
)
