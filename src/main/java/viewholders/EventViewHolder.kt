/*
 * Binds the click callback once at construction; clearImage clears Coil's request on the image
 * view and then removes its drawable, leaving the view blank.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.clicks.ImageClearable
import databinding.ItemEventBinding
import coil.clear
import ext.bindToItemClick

/**
 * ViewHolder of a RecyclerView item with an image
 */
class EventViewHolder(
    private val binding: ItemEventBinding,
    callback: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), ImageClearable {

    init {
        bindToItemClick(callback)
    }

    override fun clearImage() {
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }
}
