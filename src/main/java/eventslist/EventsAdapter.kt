package eventslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.ItemOverviewEventBinding

/**
 * A list of events, one row each: a tap goes to [openEvent], the star (shown with
 * [allowFavourites]) to [toggleFavorite]. Reaching the last row asks [loadNextPage] for more while
 * a next page is known.
 */
class EventsAdapter(
    private val allowFavourites: Boolean,
    private val toggleFavorite: ((Event) -> Unit)? = null,
    private val openEvent: ((Event) -> Unit)? = null,
    private val loadNextPage: (() -> Unit)? = null,
) : ListAdapter<Event, EventsAdapter.EventHolder>(DiffCallback) {

    private var hasNextPage = true

    /** Shows [events]; [hasNextPage] tells whether reaching the end asks for more. */
    fun submitEvents(events: List<Event>, hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
        submitList(events)
    }

    /** Puts [event] in place of the row with its id, e.g. after its favourite state changed. */
    fun notifyItemSelected(event: Event) {
        val index = currentList.indexOfFirst { it.id == event.id }
        if (index == -1) return
        submitList(currentList.toMutableList().also { it[index] = event })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EventHolder(ItemOverviewEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        holder.bind(getItem(position))
        if (position == itemCount - 1 && hasNextPage) loadNextPage?.invoke()
    }

    inner class EventHolder(private val binding: ItemOverviewEventBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(event: Event) {
            binding.name.text = event.name
            binding.date.text = event.startDate?.let { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(it) }
            binding.favourite.isVisible = allowFavourites
            binding.favourite.isChecked = event.isFavourite()
            binding.favourite.setOnClickListener {
                // The row keeps showing the stored state until the updated event arrives.
                binding.favourite.isChecked = event.isFavourite()
                toggleFavorite?.invoke(event)
            }
            binding.root.setOnClickListener { openEvent?.invoke(event) }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<Event>() {
        override fun areItemsTheSame(oldItem: Event, newItem: Event) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Event, newItem: Event) = oldItem == newItem
    }
}
