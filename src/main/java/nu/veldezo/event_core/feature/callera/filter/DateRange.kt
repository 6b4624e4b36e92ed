/*
 * Holds a start time with an optional end and a preset flag, serializable by Java and as Moshi
 * JSON.
 */
package nu.veldezo.event_core.feature.callera.filter

import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class DateRange(
    val start: ZonedDateTime,
    val end: ZonedDateTime? = null,
    val isPreset: Boolean = false,
) : Serializable
