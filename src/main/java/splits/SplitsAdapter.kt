/*
 * Shows a participant's splits in a ListAdapter: submitSplits flattens the sports' split lists
 * into one list, and each row formats its distance with two decimals and its time in the device's
 * zone.
 */
package splits

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cb.format
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.data.model.Split
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.event_core.databinding.ItemSplitBinding

/**
 * The splits of a participant, one row per passed timing loop: its name, distance and time of day.
 */
class SplitsAdapter : ListAdapter<Split, SplitsAdapter.SplitViewHolder>(ITEM_CALLBACK) {

    class SplitViewHolder(val binding: ItemSplitBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SplitViewHolder =
        SplitViewHolder(ItemSplitBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SplitViewHolder, position: Int) {
        val split = getItem(position)
        holder.binding.name.text = split.name
        holder.binding.distance.text = split.distance.format(context = holder.itemView.context, decimals = 2)
        /**
         * The time is moved to the device's current zone before formatting, so a split stamped
         * 08:15:30Z shows as 10:15:30 on a device at UTC+2; a null time leaves the cell empty.
         */
        holder.binding.time.text = split.time?.withZoneSameInstant(ZoneId.systemDefault())?.format(TIME_FORMAT).orEmpty()
    }

    /** Takes the sports' splits (List<SportSplits>) and lists their splits in order. */
    fun submitSplits(items: List<*>, commitCallback: Runnable?) {
        // Elements that are not SportSplits are dropped; the rest keep their order, with each
        // sport's splits following the previous sport's.
        submitList(items.filterIsInstance<SportSplits>().flatMap { it.splits }, commitCallback)
    }

    companion object {
        private val TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm:ss")

        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<Split>() {
            // Rows are matched by name alone, so two splits with the same name are taken as the
            // same item by the diff.
            override fun areItemsTheSame(oldItem: Split, newItem: Split) = oldItem.name == newItem.name
            override fun areContentsTheSame(oldItem: Split, newItem: Split) = oldItem == newItem
        }
    }
}
