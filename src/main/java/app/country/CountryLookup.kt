package app.country

import countries.Sport2
import events.tracx.rekordlopet.R
import nl.darkbyte.country_data.exception.CountryDataException
import nl.darkbyte.country_data.model.Continent
import nl.darkbyte.country_data.model.Currency
import strings.StringMatcher

object CountryLookup {
    // Returned when no country matches the requested code.
    val WORLD: Sport2 = Sport2("World", "xx", "xxx", Continent.UNIVERSE, R.drawable.flag_globe)

    /**
     * Throws CountryDataException until both currencies and countries have been set.
     */
    fun getCountries(): List<Sport2> {
        if (currencies != null) {
            val list = countries
            if (list != null) return list
        }

        throw CountryDataException()
    }

    /**
     * Has the same readiness rule as getCountries.
     */
    fun findCountry(code: String): Sport2 {
        if (currencies != null) {
            val list = countries
            if (list != null) {
                // The first match in list order wins, and each country's alpha2 is tried before
                // its alpha3.
                return list.firstOrNull { country: Sport2 ->
                    StringMatcher.matches(country.alpha2, code) || StringMatcher.matches(country.alpha3, code)
                } ?: WORLD
            }
        }
        throw CountryDataException()
    }

    var countries: List<Sport2>? = null
    var currencies: Map<String, Currency>? = null
}
