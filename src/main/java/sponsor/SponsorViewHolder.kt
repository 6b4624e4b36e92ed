package sponsor

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSponsorBinding
import ext.bindToItemClick

/**
 * [RecyclerView.ViewHolder] for [SponsorAdapter]
 *
 * @param binding View binding
 * @param onItemClick Item click listener
 */
class SponsorViewHolder(
    val binding: ItemSponsorBinding,
    onItemClick: ((Int) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The click is wired once at creation. The listener gets a position, not an item.
     */
    init {
        onItemClick?.let { bindToItemClick(it) }
    }
}
