/*
 * Holds country and currency data that must be set before any lookup; both lookups throw
 * CountryDataException while either field is still null.
 */
package app.country

import events.tracx.rekordlopet.R
import nl.darkbyte.country_data.exception.CountryDataException
import nl.darkbyte.country_data.model.Continent
import nl.darkbyte.country_data.model.Country
import nl.darkbyte.country_data.model.Currency

object CountryLookup {
    // Returned when no country matches the requested code.
    val WORLD: Country = Country("World", "xx", "xxx", Continent.UNIVERSE, R.drawable.flag_globe)

    fun getCountries(): List<Country> {
        if (currencies != null) {
            val list = countries
            if (list != null) return list
        }

        throw CountryDataException()
    }

    fun findCountry(code: String): Country {
        if (currencies != null) {
            val list = countries
            if (list != null) {
                // The first match wins, comparing the code case-insensitively to alpha2 or alpha3,
                // so "nl" matches an alpha2 of "NL"; no match returns WORLD.
                return list.firstOrNull { country: Country ->
                    country.alpha2.equals(code, ignoreCase = true) || country.alpha3.equals(code, ignoreCase = true)
                } ?: WORLD
            }
        }
        throw CountryDataException()
    }

    @JvmField
    var countries: List<Country>? = null
    /**
     * Only checked for null here; no lookup reads its contents.
     */
    var currencies: Map<String, Currency>? = null
}
