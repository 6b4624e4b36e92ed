/*
 * Keeps the current filter and the set of open sections, and rebuilds a flat row list from them:
 * each header, followed by its options while its section is open. The filter comes in through
 * submitFilter and goes out through listener. A choice never changes the stored filter here, so
 * the sheet shows it only after the caller submits the new filter back. A header tap changes only
 * the open sections and redraws.
 */
package filterlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.DateRangeFilterView
import events.tracx.rekordlopet.R
import model.EventFilter
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.ItemFilterHeaderBinding
import nu.veldezo.event_core.databinding.ItemFilterOptionBinding

/**
 * The rows of the filter sheet: a sport section with one row per sport of [sports] and a date
 * section whose row opens the date range picker (shown through [fragmentManager]). A header
 * opens and closes its section; a section holding a value starts open. Every choice hands the
 * new filter to [listener], and with [collapseOnSelect] closes its section.
 */
class FilterAdapter(
    private val fragmentManager: FragmentManager,
    private val sports: List<Sport>,
    private val collapseOnSelect: Boolean,
    private val listener: (EventFilter) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private enum class Section { SPORT, DATE }

    private sealed class Row {
        data class Header(val section: Section) : Row()
        data class SportOption(val sport: Sport) : Row()
        object DateOption : Row()
    }

    private var filter = EventFilter()
    /**
     * Null until the first submitFilter, which sets the opening state once; later submissions keep
     * what the user opened or closed.
     */
    private var expandedSections: MutableSet<Section>? = null
    private var rows: List<Row> = emptyList()

    fun submitFilter(filter: EventFilter) {
        this.filter = filter
        if (expandedSections == null) {
            expandedSections = mutableSetOf<Section>().apply {
                // E.g. a filter with one sport and no date range opens only the sport section.
                if (filter.sports.isNotEmpty()) add(Section.SPORT)
                if (filter.dateRange != null) add(Section.DATE)
            }
        }
        updateRows()
    }

    private fun updateRows() {
        val expanded = expandedSections.orEmpty()
        rows = buildList {
            add(Row.Header(Section.SPORT))
            // Option rows come from the constructor's sports, not from the filter, so every sport
            // is listed and the filter only marks which ones are checked.
            if (Section.SPORT in expanded) sports.forEach { add(Row.SportOption(it)) }
            add(Row.Header(Section.DATE))
            if (Section.DATE in expanded) add(Row.DateOption)
        }
        notifyDataSetChanged()
    }

    private fun toggle(section: Section) {
        // A header tapped before any filter was submitted creates the set here, so the later first
        // submitFilter does not reset the user's choice.
        val expanded = expandedSections ?: mutableSetOf<Section>().also { expandedSections = it }
        if (!expanded.remove(section)) expanded.add(section)
        updateRows()
    }

    private fun select(section: Section, newFilter: EventFilter) {
        // The rows are not rebuilt here, so the section shows as closed only after the next
        // submitFilter or toggle.
        if (collapseOnSelect) expandedSections?.remove(section)
        listener(newFilter)
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = when (rows[position]) {
        is Row.Header -> 0
        is Row.SportOption -> 1
        Row.DateOption -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderHolder(ItemFilterHeaderBinding.inflate(inflater, parent, false))
            1 -> SportHolder(ItemFilterOptionBinding.inflate(inflater, parent, false))
            else -> DateRangeFilterView(ItemFilterOptionBinding.inflate(inflater, parent, false), fragmentManager) {
                // The filter is read when the range is picked, not when the holder was created, so
                // the copy keeps any sport choices submitted in between.
                select(Section.DATE, filter.copy(dateRange = it))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is Row.Header -> (holder as HeaderHolder).bind(row.section)
            is Row.SportOption -> (holder as SportHolder).bind(row.sport)
            Row.DateOption -> (holder as DateRangeFilterView).bind(filter.dateRange)
        }
    }

    private inner class HeaderHolder(private val binding: ItemFilterHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(section: Section) {
            val context = binding.root.context
            binding.title.setText(if (section == Section.SPORT) R.string.filter_sport else R.string.filter_date)
            // The header sums up its section's value, so a closed section still shows it.
            binding.value.text = when (section) {
                // Sport names are joined with the default ", " separator; no chosen sports, or no
                // date range, gives empty text, which ifEmpty turns into the "all" label.
                Section.SPORT -> filter.sports.joinToString { context.getString(it.nameRes) }
                Section.DATE -> if (filter.dateRange != null) context.getString(R.string.filter_date_chosen) else ""
            }.ifEmpty { context.getString(R.string.filter_all) }
            binding.root.setOnClickListener { toggle(section) }
        }
    }

    private inner class SportHolder(private val binding: ItemFilterOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(sport: Sport) {
            binding.title.setText(sport.nameRes)
            binding.check.isChecked = sport in filter.sports
            binding.root.setOnClickListener {
                // A tap flips membership: a checked sport is removed and an unchecked one is
                // appended, e.g. tapping bike with [run] chosen gives [run, bike].
                val sports = if (sport in filter.sports) filter.sports - sport else filter.sports + sport
                select(Section.SPORT, filter.copy(sports = sports))
            }
        }
    }
}
