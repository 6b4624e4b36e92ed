/*
 * Lists races, one row each with name and details, and hands a tapped row's race to onRaceClick.
 * ListAdapter diffs each submitted list by id, then by equality, so only changed rows rebind.
 * Setting selectedRaceId redraws nothing by itself; rows read it when next bound.
 */
package racelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemRaceListBinding
import events.tracx.rekordlopet.R
import ext.bindToItemClick
import nu.veldezo.event_core.data.model.Race
import theme.AppTheme
import views.getColorFromAttr

/**
 * The races to pick from; the row of [selectedRaceId] shows in the primary colour.
 */
class RaceListAdapter(private val onRaceClick: (Race) -> Unit) :
    ListAdapter<Race, RaceListAdapter.RaceListViewHolder>(diffCallback) {

    var selectedRaceId: Long = -1L

    class RaceListViewHolder(val binding: ItemRaceListBinding, onClick: (Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            bindToItemClick(onClick)
        }
    }

    /**
     * The click lambda looks the race up by position when tapped, so it reads the list current at
     * that moment, not the one present when the row was created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RaceListViewHolder(
        ItemRaceListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) { position -> onRaceClick(getItem(position)) }

    override fun onBindViewHolder(holder: RaceListViewHolder, position: Int) {
        val race = getItem(position)
        holder.binding.name.text = race.name
        holder.binding.details.text = race.getDetails()
        // The selected race gets the primary colour and every other row is set back to
        // titleTextColor, so a recycled row does not keep its previous race's colour.
        holder.binding.name.setTextColor(
            if (race.id == selectedRaceId) AppTheme.primaryColor()
            else holder.binding.name.getColorFromAttr(R.attr.titleTextColor)
        )
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Race>() {
            // A matching id lets DiffUtil update or move the row instead of removing and inserting
            // it.
            override fun areItemsTheSame(oldItem: Race, newItem: Race) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Race, newItem: Race) = oldItem == newItem
        }
    }
}
