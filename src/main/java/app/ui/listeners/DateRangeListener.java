/*
 * Turns a confirmed Material date-range pick into a DateRange and hands it to the owning
 * DateRangeFilterView's onDateRangeSelected callback. Both ends of the picked pair are read as
 * epoch milliseconds and placed at the UTC offset.
 */
package app.ui.listeners;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.feature.callera.filter.DateRange;

public final class DateRangeListener implements MaterialPickerOnPositiveButtonClickListener {
    public final DateRangeFilterView fragment;

    public DateRangeListener(DateRangeFilterView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositiveButtonClick(Object o) {
        DateRangeFilterView fragment = this.fragment;
        Pair timestamps = (Pair) o;
        Object first = timestamps.first;
        // UTC is used instead of the device zone, so a midnight-UTC selection stays at midnight on
        // any phone; for example, 86,400,000 ms becomes the start of the day after the epoch.
        ZonedDateTime start = Instant.ofEpochMilli(((Number) first).longValue()).atZone(ZoneOffset.UTC);
        Object second = timestamps.second;
        ZonedDateTime end = Instant.ofEpochMilli(((Number) second).longValue()).atZone(ZoneOffset.UTC);
        Function1<DateRange, Unit> callback = fragment.onDateRangeSelected;
        // The third DateRange argument is always false on this path.
        callback.invoke(new DateRange(start, end, false));
    }
}
