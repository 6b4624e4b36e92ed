package dates

import android.content.Context
import android.text.format.DateUtils
import java.time.ZonedDateTime

/**
 * How long ago (or how far ahead) the time is, in the device's language: "5 minutes ago",
 * "Yesterday"; times more than a week away show their date.
 */
fun ZonedDateTime.format(context: Context): String =
    DateUtils.getRelativeDateTimeString(
        context,
        toInstant().toEpochMilli(),
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.WEEK_IN_MILLIS,
        0,
    ).toString()
