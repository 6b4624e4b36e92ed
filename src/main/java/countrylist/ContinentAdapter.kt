/*
 * Expansion lives only in the submitted items: a tap reports the flipped flag to the callback, and
 * the row changes only when a new list holding a changed ContinentItem arrives, which the diff
 * turns into a rebind of that row.
 */
package countrylist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import events.tracx.rekordlopet.R

/**
 * The country list: a row per continent; an expanded continent lists its countries with their
 * counts below its name. Tapping the name asks the callback to flip the expansion.
 */
class ContinentAdapter(
    private val callback: ContinentClickCallback
) : ListAdapter<ContinentItem, ContinentAdapter.ViewHolder>(ContinentDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_continent, parent, false) as LinearLayout
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.continent.name
        holder.name.setOnClickListener {
            // The negated flag of the item bound now is passed, so tapping an expanded continent
            // asks for it to be collapsed.
            callback.onContinentClicked(item.continent, item.countries, !item.expanded)
        }
        // Holders are recycled, so country rows left from an earlier item must be cleared first,
        // or a reused holder would show another continent's countries.
        holder.countries.removeAllViews()
        holder.countries.isVisible = item.expanded
        if (item.expanded) {
            val inflater = LayoutInflater.from(holder.itemView.context)
            item.countries.forEach { country ->
                val row = inflater.inflate(R.layout.item_country, holder.countries, false) as TextView
                // Each country row's text comes from a string resource given two arguments: the
                // country's name and its count.
                row.text = holder.itemView.context.getString(R.string.w2profile_country_count, country.country, country.count)
                holder.countries.addView(row)
            }
        }
    }

    class ViewHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val name: TextView = root.findViewById(R.id.continentName)!!
        val countries: LinearLayout = root.findViewById(R.id.continentCountries)!!
    }

    private object ContinentDiff : DiffUtil.ItemCallback<ContinentItem>() {
        /**
         * Rows match on continent alone, so toggling expansion updates the same row instead of
         * removing and inserting one, while areContentsTheSame compares the whole item, including
         * expanded and countries.
         */
        override fun areItemsTheSame(oldItem: ContinentItem, newItem: ContinentItem): Boolean =
            oldItem.continent == newItem.continent

        override fun areContentsTheSame(oldItem: ContinentItem, newItem: ContinentItem): Boolean =
            oldItem == newItem
    }
}
