package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Moments as ISO-8601 text with an offset, e.g. "2027-04-18T09:00:00+02:00". */
class ZonedDateTimeAdapter {
    @ToJson
    fun toJson(value: ZonedDateTime): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)

    @FromJson
    fun fromJson(value: String): ZonedDateTime = ZonedDateTime.parse(value)
}
