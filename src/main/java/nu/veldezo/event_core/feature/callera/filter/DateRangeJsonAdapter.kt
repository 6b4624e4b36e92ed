/*
 * Reads and writes DateRange as a JSON object with the keys start, end and isPreset using Moshi.
 * fromJson walks the object's names and hands each value to a ZonedDateTime or Boolean adapter
 * from the Moshi instance. It records in a bit mask which defaulted fields were present. When both
 * were, DateRange is built directly; otherwise a cached reflective constructor receives the mask
 * so the absent fields take their Kotlin defaults. toJson writes all three keys in a fixed order.
 */
package nu.veldezo.event_core.feature.callera.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime
import java.lang.reflect.Constructor

class DateRangeJsonAdapter(moshi: Moshi): JsonAdapter<DateRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "isPreset")
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "start")

    private val nullableZonedDateTimeAdapter1: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "end")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isPreset")

    /**
     * Looked up once and cached; volatile so other threads see it, and a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DateRange>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DateRange)"

    override fun fromJson(reader: JsonReader): DateRange {
        var start: ZonedDateTime? = null
        var end: ZonedDateTime? = null
        var isPreset: Boolean? = false
        // Bit 1 stands for end and bit 2 for isPreset; a bit still set means that field was absent
        // and its default applies.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // A start of JSON null throws here, while a missing start key throws
                // missingProperty after the loop.
                0 -> start = nullableZonedDateTimeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("start", "start",
                        reader)
                1 -> {
                    end = nullableZonedDateTimeAdapter1.fromJson(reader)
                    mask = mask and (0x00000002.inv())
                }
                2 -> {
                    isPreset = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPreset",
                            "isPreset", reader)
                    mask = mask and (0x00000004.inv())
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 1 and 2 cleared, so both optional fields were read. With only start
        // and isPreset present the mask is -5, bit 1 stays set, and the reflective path gives end
        // its default null.
        if (mask == -7) {
            return DateRange(
                    start = start ?: throw Util.missingProperty("start", "start", reader),
                    end = end,
                    isPreset = isPreset!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = DateRange::class.java.getDeclaredConstructor(ZonedDateTime::class.java, ZonedDateTime::class.java,
                        Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            return constructorRef.newInstance(
                    start ?: throw Util.missingProperty("start", "start", reader),
                    end,
                    isPreset,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DateRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("start")
        nullableZonedDateTimeAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableZonedDateTimeAdapter1.toJson(writer, value.end)
        writer.name("isPreset")
        booleanAdapter.toJson(writer, value.isPreset)
        writer.endObject()
    }
}
