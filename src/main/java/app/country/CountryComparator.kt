package app.country

import countries.Sport2
import java.util.Comparator
import sorting.Comparisons

class CountryComparator<T> : Comparator<T?> {
    /**
     * Orders by name; both arguments must be non-null Sport2, or the cast throws.
     */
    override fun compare(a: T?, b: T?): Int = Comparisons.compareValues((a as Sport2).name, (b as Sport2).name)
}
