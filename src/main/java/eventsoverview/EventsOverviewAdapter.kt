/*
 * Flattens an events overview into one list of typed rows and binds each row to one of three
 * holders. submitItems rebuilds the rows, and each row's view type picks its holder in
 * onCreateViewHolder. onBindViewHolder then casts the holder back by the same row kind, so the
 * type numbers and both when blocks must stay in step. The chip row comes first, even before any
 * overview is submitted. Clicks go straight to the constructor's lambdas, and the adapter keeps no
 * selection or favourite state of its own.
 */
package eventsoverview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import events.tracx.rekordlopet.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.ItemOverviewEventBinding
import nu.veldezo.event_core.databinding.ItemOverviewHeaderBinding
import nu.veldezo.event_core.databinding.ItemOverviewSportsBinding

/**
 * The events overview: a row of sport chips (one per sport of [sports]), then each section of the
 * overview that holds events (today's, upcoming, finished) under its title. A chip goes to
 * [onSportSelected], an event to [onEventClicked], and its star (shown with [allowFavourites]) to
 * [onFavouriteChanged].
 */
class EventsOverviewAdapter(
    private val allowFavourites: Boolean,
    private val sports: List<Sport>,
    private val onSportSelected: (Sport) -> Unit,
    private val onEventClicked: (Event) -> Unit,
    private val onFavouriteChanged: (Event) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kinds in display order; a Header carries the raw category text, which is only turned
     * into a title at bind time.
     */
    private sealed class Row {
        object Sports : Row()
        data class Header(val category: String?) : Row()
        data class EventRow(val event: Event) : Row()
    }

    /**
     * Starts with only the chip row, so the sports show before the first overview arrives.
     */
    private var rows: List<Row> = listOf(Row.Sports)

    fun submitItems(overview: EventsOverview) {
        rows = buildList {
            add(Row.Sports)
            // Sections keep this fixed order, and an empty section gets neither a header nor rows;
            // e.g. with no events today, the list goes from the chips straight to the upcoming
            // header.
            listOf(overview.primarySection, overview.secondarySection, overview.tertiarySection)
                .filter { it.events.isNotEmpty() }
                .forEach { section ->
                    add(Row.Header(section.category))
                    section.events.forEach { add(Row.EventRow(it)) }
                }
        }
        // The whole list is redrawn because the rows are rebuilt from scratch, with no diff
        // against the old ones.
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * Type numbers are 0 for chips, 1 for a header and 2 for an event; onCreateViewHolder maps
     * them back to holders.
     */
    override fun getItemViewType(position: Int) = when (rows[position]) {
        Row.Sports -> 0
        is Row.Header -> 1
        is Row.EventRow -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than 0 or 1 gets an event holder.
        return when (viewType) {
            0 -> SportsHolder(ItemOverviewSportsBinding.inflate(inflater, parent, false))
            1 -> HeaderHolder(ItemOverviewHeaderBinding.inflate(inflater, parent, false))
            else -> EventHolder(ItemOverviewEventBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            Row.Sports -> (holder as SportsHolder).bind()
            is Row.Header -> (holder as HeaderHolder).bind(row.category)
            is Row.EventRow -> (holder as EventHolder).bind(row.event)
        }
    }

    private inner class SportsHolder(private val binding: ItemOverviewSportsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Chips are rebuilt on every bind; clearing them first keeps a rebound holder from
            // showing each sport twice, and UNKNOWN never gets a chip.
            binding.chips.removeAllViews()
            sports.filter { it != Sport.UNKNOWN }.forEach { sport ->
                binding.chips.addView(Chip(binding.root.context).apply {
                    setText(sport.nameRes)
                    setChipIconResource(sport.iconRes)
                    setOnClickListener { onSportSelected(sport) }
                })
            }
        }
    }

    private class HeaderHolder(private val binding: ItemOverviewHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(category: String?) {
            // The three known category keys map to localized titles; any other category is shown
            // as it is, and a null category leaves the title empty.
            binding.title.text = when (category) {
                "today" -> binding.root.context.getString(R.string.events_overview_today)
                "upcoming" -> binding.root.context.getString(R.string.events_overview_upcoming)
                "finished" -> binding.root.context.getString(R.string.events_overview_finished)
                else -> category
            }
        }
    }

    private inner class EventHolder(private val binding: ItemOverviewEventBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(event: Event) {
            binding.name.text = event.name
            binding.date.text = event.startDate?.let { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(it) }
            binding.favourite.isVisible = allowFavourites
            binding.favourite.isChecked = event.isFavourite()
            binding.favourite.setOnClickListener {
                // The star keeps showing the saved state until the changed events arrive.
                binding.favourite.isChecked = event.isFavourite()
                onFavouriteChanged(event)
            }
            binding.root.setOnClickListener { onEventClicked(event) }
        }
    }
}
