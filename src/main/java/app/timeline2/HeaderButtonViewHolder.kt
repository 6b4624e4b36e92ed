/*
 * View holder for the header button item that, when built, connects the item's click to onClick,
 * which receives an Int.
 */
package app.timeline2

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemHeaderButtonBinding
import ext.bindToItemClick

class HeaderButtonViewHolder(
    val binding: ItemHeaderButtonBinding,
    onClick: (Int) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        bindToItemClick(onClick)
    }
}
