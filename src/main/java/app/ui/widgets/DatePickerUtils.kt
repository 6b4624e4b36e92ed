/*
 * Opens a themed DatePickerDialog that starts on a given date and forbids days after the current
 * moment, then clicks one of the picker's touchable views once the dialog is shown. One entry
 * point takes a LocalDate and does nothing on cancel. The other takes a Date and runs a callback
 * when the dialog is cancelled.
 */
package app.ui.widgets

import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.view.ContextThemeWrapper
import events.tracx.rekordlopet.R
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date

object DatePickerUtils {

    fun showDatePicker(
        context: Context,
        listener: DatePickerDialog.OnDateSetListener,
        date: LocalDate? = null,
        style: Int = R.style.Veldezo_DatePicker
    ) {
        val maxDate = ZonedDateTime.now().toInstant().toEpochMilli()
        // A null date falls back to a fixed default date.
        val startDate = date ?: LocalDate.of(1985, 1, 1)

        Build.MANUFACTURER.equals("samsung", ignoreCase = true)

        // LocalDate months run 1–12 but the dialog expects 0–11, hence the minus one: March gives
        // 2.
        val dialog = DatePickerDialog(
            ContextThemeWrapper(context, style),
            listener,
            startDate.year,
            startDate.monthValue - 1,
            startDate.dayOfMonth
        )
        dialog.datePicker.maxDate = maxDate
        dialog.setOnCancelListener { null }
        dialog.show()

        // Click the picker's first touchable view (the second one on API 23 and below)
        dialog.datePicker.touchables[if (Build.VERSION.SDK_INT > 23) 0 else 1]?.performClick()
    }

    fun showDatePickerWithCancel(
        context: Context,
        listener: DatePickerDialog.OnDateSetListener,
        date: Date,
        callback: () -> Unit
    ) {
        val dateCalendar = Calendar.getInstance()
        // The calendar is first set to now to capture the upper bound, then reused for the
        // requested date; getTime returns a new Date, so maxDate keeps the earlier instant.
        dateCalendar.time = Date()
        val maxDate = dateCalendar.time
        dateCalendar.time = date

        Build.MANUFACTURER.equals("samsung", ignoreCase = true)

        // Calendar.MONTH is already zero-based, so no adjustment is needed here.
        val dialog = DatePickerDialog(
            ContextThemeWrapper(context, R.style.Veldezo_DatePicker),
            listener,
            dateCalendar[Calendar.YEAR],
            dateCalendar[Calendar.MONTH],
            dateCalendar[Calendar.DAY_OF_MONTH]
        )

        dialog.datePicker.maxDate = maxDate.time
        dialog.setOnCancelListener { callback() }
        dialog.show()

        // Click the picker's first touchable view (the second one on API 23 and below)
        dialog.datePicker.touchables[if (Build.VERSION.SDK_INT > 23) 0 else 1]?.performClick()
    }

}
