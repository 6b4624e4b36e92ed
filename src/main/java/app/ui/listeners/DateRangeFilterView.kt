package app.ui.listeners

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import events.tracx.rekordlopet.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.databinding.ItemFilterOptionBinding
import nu.veldezo.event_core.feature.callera.filter.DateRange

/**
 * The date row of the filter sheet: shows the chosen range and opens the date range picker on a
 * tap; the confirmed range goes to [onDateRangeSelected] through DateRangeListener.
 */
class DateRangeFilterView(
    private val binding: ItemFilterOptionBinding,
    private val fragmentManager: FragmentManager,
    @JvmField val onDateRangeSelected: (DateRange) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.check.isVisible = false
        binding.root.setOnClickListener {
            val picker = MaterialDatePicker.Builder.dateRangePicker().build()
            picker.addOnPositiveButtonClickListener(DateRangeListener(this))
            picker.show(fragmentManager, "date_range_picker")
        }
    }

    fun bind(dateRange: DateRange?) {
        binding.title.text = if (dateRange == null) {
            binding.root.context.getString(R.string.filter_date_choose)
        } else {
            val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
            // An open-ended range shows its start only.
            listOfNotNull(dateRange.start, dateRange.end).joinToString(" – ") { formatter.format(it) }
        }
    }
}
