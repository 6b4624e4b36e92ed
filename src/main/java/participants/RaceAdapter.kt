/*
 * Lists races behind a leading all-participants entry, highlights one selected row and reports row
 * clicks. ListAdapter diffs the list by race id, so setItems replaces the whole list and select
 * rebinds only two rows.
 */
package participants

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import events.tracx.rekordlopet.R
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Race
import theme.AppTheme
import views.getColorFromAttr

class RaceAdapter(val onRaceClick: (Race) -> Unit) : ListAdapter<Race, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * This is a position in currentList, not a race id, and it starts on the all-participants row.
     */
    var selectedIndex: Int = 0

    /** Lists the all-participants entry (id -1) in front of [races]; [onCommitted] runs once they show. */
    fun setItems(races: List<Race>, onCommitted: Runnable) =
        submitList(listOf(Race(id = -1L, name = "", start = ZonedDateTime.now())) + races, onCommitted)

    /** Highlights the race with [id] (index -1 when it is not listed) and rebinds the old and new rows. */
    fun select(id: Long) {
        val previousIndex = selectedIndex
        // For example, with the list [all(-1), race 7, race 9], select(9) changes the index from 0
        // to 2 and rebinds rows 0 and 2.
        selectedIndex = currentList.indexOfFirst { it.id == id }
        notifyItemChanged(previousIndex)
        notifyItemChanged(selectedIndex)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val race = getItem(position)

        if (holder is RaceViewHolder) {
            val isSelected = position == selectedIndex
            val isLast = currentList.lastIndex == position

            // The all-participants entry has an empty name, so its label is taken from a string
            // resource.
            if (race.id == -1L) {
                holder.binding.name.text = holder.binding.root.resources.getText(R.string.ranking_all_participants_item)
            } else {
                holder.binding.name.text = race.name
            }

            holder.binding.name.setTextColor(
                if (isSelected) AppTheme.accentTint().defaultColor
                else holder.binding.root.getColorFromAttr(R.attr.subtitleTextColor)
            )

            // The spacer shows after every row except the last.
            holder.binding.space.isVisible = !isLast
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder reports a position, and the race is looked up at click time from the list
        // shown then.
        return RaceViewHolder.from(parent) { adapterPosition ->
            onRaceClick(getItem(adapterPosition))
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Race>() {
            override fun areItemsTheSame(oldItem: Race, newItem: Race): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Race, newItem: Race): Boolean =
                oldItem == newItem
        }
    }
}
