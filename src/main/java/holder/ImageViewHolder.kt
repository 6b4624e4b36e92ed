package holder

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemIconBinding
import theme.AppTheme
import util.setItemClickListener

class ImageViewHolder(
    val binding: ItemIconBinding,
    callback: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object;

    init {
        setItemClickListener(callback)

        // The tint is applied once, when the holder is created, not on each bind.
        binding.icon.imageTintList = AppTheme.iconTintList()
    }


}
