/*
 * Lists timetable items in a ListAdapter; the diff matches rows by time and title together and
 * rebinds a row only when the whole item differs.
 */
package timetable

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.event_core.databinding.ItemTimetableBinding

/** The race programme, one row an item: its time, title and description. */
class TimetableAdapter : ListAdapter<TimetableItem, TimetableAdapter.ItemViewHolder>(DiffCallback) {

    class ItemViewHolder(val binding: ItemTimetableBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(ItemTimetableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // The time is shown as hours and minutes on a 24-hour clock, e.g. 14:05 with the
            // seconds dropped; a null time leaves the text empty.
            time.text = item.time?.format(TIME)
            title.text = item.title
            // A null or empty description hides the view, so the row leaves no blank line for it.
            description.isVisible = !item.description.isNullOrEmpty()
            description.text = item.description
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<TimetableItem>() {
        /**
         * An item whose time or title changes is treated as a new row, not as an update of the old
         * one.
         */
        override fun areItemsTheSame(oldItem: TimetableItem, newItem: TimetableItem) =
            oldItem.time == newItem.time && oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: TimetableItem, newItem: TimetableItem) = oldItem == newItem
    }

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
