package countrylist

import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.CountryCount

/**
 * Told when a continent row is tapped: the continent, its countries and whether it is to be
 * expanded.
 */
fun interface ContinentClickCallback {
    fun onContinentClicked(continent: Continent, countries: List<CountryCount>, expanded: Boolean)
}
