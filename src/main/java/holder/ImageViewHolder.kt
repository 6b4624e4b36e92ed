/*
 * Icon row that hands its callback to bindToItemClick and tints the icon with the theme colour
 * once, at creation.
 */
package holder

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemIconBinding
import theme.AppTheme
import ext.bindToItemClick

class ImageViewHolder(
    val binding: ItemIconBinding,
    callback: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object;

    init {
        bindToItemClick(callback)

        binding.icon.imageTintList = AppTheme.color()
    }


}
