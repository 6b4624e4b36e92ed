package util

import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The date in the device locale's format of the given [style]. */
fun formatDate(date: LocalDate, style: FormatStyle): String =
    date.format(DateTimeFormatter.ofLocalizedDate(style))

/** The date and time in the device locale's format of the given [style]. */
fun formatDateTime(dateTime: ZonedDateTime, style: FormatStyle): String =
    dateTime.format(DateTimeFormatter.ofLocalizedDateTime(style))
