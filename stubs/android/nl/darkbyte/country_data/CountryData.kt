/*
 * Stand-in for the country-data library (nl.darkbyte.country_data), which no registry here
 * serves: the library's data, every country and its currency, from the platform's ISO tables.
 */
package nl.darkbyte.country_data

import java.util.Locale
import nl.darkbyte.country_data.model.Country
import nl.darkbyte.country_data.model.Currency
import nl.darkbyte.country_data.moshi.CountryAdapter

object CountryData {
    /** Every ISO country, as its alpha-2 code reads. */
    fun countries(): List<Country> = Locale.getISOCountries().map { CountryAdapter().fromJson(it) }

    /** Each country's currency, by the country's alpha-2 code. */
    fun currencies(): Map<String, Currency> = Locale.getISOCountries().mapNotNull { code ->
        runCatching { java.util.Currency.getInstance(Locale("", code)) }.getOrNull()?.let {
            code.lowercase(Locale.ROOT) to Currency(code.lowercase(Locale.ROOT), it.getDisplayName(Locale.ENGLISH), it.currencyCode, it.symbol)
        }
    }.toMap()
}
