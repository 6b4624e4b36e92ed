/*
 * Holds the item binding and hooks item clicks to the given position callback at construction.
 */
package ranking

import androidx.recyclerview.widget.RecyclerView
import databinding.HorizontalRankingItemBinding
import ext.bindToItemClick

class RankingViewHolder(
    val binding: HorizontalRankingItemBinding, onItemClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        bindToItemClick(onItemClick)
    }

}
