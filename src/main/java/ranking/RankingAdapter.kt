/*
 * Shows rankings as a list with one highlighted entry. A tap stores the tapped position in
 * selectedIndex and redraws the old and new rows, so only the new one gets the primary color. It
 * then passes that ranking to the caller. DiffUtil matches rows by id and redraws a matched row
 * when the old and new items are not equal.
 */
package ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import databinding.HorizontalRankingItemBinding
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Ranking
import theme.AppTheme
import views.getColorFromAttr

class RankingAdapter(
    private val onItemClick: (Ranking) -> Unit,
) : ListAdapter<Ranking, RankingViewHolder>(diffCallback) {

    /**
     * -1 means no selection yet, so no row starts highlighted.
     */
    var selectedIndex = -1

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        val ranking = getItem(position)
        val selected = position == selectedIndex
        val last = currentList.lastIndex == position

        holder.binding.apply {
            name.text = ranking.name
            name.setTextColor(
                if (selected) AppTheme.primaryColor() else root.getColorFromAttr(R.attr.subtitleTextColor)
            )
            // The last row hides its trailing space, so no gap follows the final item.
            space.isVisible = !last
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        // Receives the tapped adapter position; both the previously selected row and the new one
        // are re-bound so their text colors update.
        val eventClickCallback: (Int) -> Unit = {
            val oldIndex = selectedIndex
            selectedIndex = it

            notifyItemChanged(oldIndex)
            notifyItemChanged(selectedIndex)

            onItemClick(getItem(it))
        }
        return RankingViewHolder(
            HorizontalRankingItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), eventClickCallback
        )
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<Ranking>() {
            override fun areItemsTheSame(oldItem: Ranking, newItem: Ranking): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Ranking, newItem: Ranking): Boolean {
                return oldItem == newItem
            }
        }

    }

}
