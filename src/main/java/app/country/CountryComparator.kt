/*
 * Orders countries by name; a null or non-Country argument makes the cast throw.
 */
package app.country

import nl.darkbyte.country_data.model.Country as Sport2
import java.util.Comparator

class CountryComparator<T> : Comparator<T?> {
    override fun compare(a: T?, b: T?): Int = compareValues((a as Sport2).name, (b as Sport2).name)
}
