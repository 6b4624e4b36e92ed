package rankingitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemEmptyRankingBinding

/** The row shown in place of a ranking without results; a tap calls [onClick]. */
class EmptyRankingViewHolder(val binding: ItemEmptyRankingBinding, onClick: () -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { onClick() }
    }

    companion object {
        fun create(parent: ViewGroup, onClick: () -> Unit) = EmptyRankingViewHolder(
            ItemEmptyRankingBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick
        )
    }
}
