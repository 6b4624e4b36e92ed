/*
 * Moshi adapter pair for dates: LocalDate.toString and parse round-trip, and bad text throws a
 * DateTimeParseException.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate

/** Dates as ISO-8601 text, e.g. "1990-05-17". */
class LocalDateAdapter {
    @ToJson
    fun toJson(value: LocalDate): String = value.toString()

    @FromJson
    fun fromJson(value: String): LocalDate = LocalDate.parse(value)
}
