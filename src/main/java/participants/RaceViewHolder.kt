/*
 * Holds one race row and sends row clicks to the callback as an Int position. Its factory inflates
 * the row layout without attaching it to the parent, because RecyclerView attaches rows itself.
 */
package participants

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.HorizontalRaceItemBinding
import ext.bindToItemClick

class RaceViewHolder(
    val binding: HorizontalRaceItemBinding,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        bindToItemClick(onClick)
    }

    companion object {
        fun from(parent: ViewGroup, onClick: (Int) -> Unit) = RaceViewHolder(
            HorizontalRaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick
        )
    }
}
