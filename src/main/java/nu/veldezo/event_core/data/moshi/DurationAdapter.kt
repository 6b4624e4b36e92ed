/*
 * Moshi adapter pair: toJson and fromJson round-trip exactly, and malformed text makes
 * Duration.parse throw.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Duration

/** Durations as ISO-8601 text, e.g. "PT1H2M3S". */
class DurationAdapter {
    @ToJson
    fun toJson(value: Duration): String = value.toString()

    @FromJson
    fun fromJson(value: String): Duration = Duration.parse(value)
}
