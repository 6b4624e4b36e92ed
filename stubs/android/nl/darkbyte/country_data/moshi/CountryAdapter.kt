/*
 * Stand-in for the country-data library (nl.darkbyte.country_data), which no registry here
 * serves: its Moshi adapter reads a country from its ISO alpha-2 code and writes the code back.
 * Names and alpha-3 codes come from the platform's ISO tables (java.util.Locale).
 */
package nl.darkbyte.country_data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale
import java.util.MissingResourceException
import nl.darkbyte.country_data.model.Continent
import nl.darkbyte.country_data.model.Country

class CountryAdapter {
    @FromJson
    fun fromJson(countryCode: String): Country {
        val locale = Locale("", countryCode)
        val alpha3 = try {
            locale.isO3Country
        } catch (e: MissingResourceException) {
            ""
        }
        return Country(locale.getDisplayCountry(Locale.ENGLISH), countryCode.lowercase(Locale.ROOT), alpha3.lowercase(Locale.ROOT), Continent.UNIVERSE, 0)
    }

    @ToJson
    fun toJson(country: Country): String = country.alpha2
}
