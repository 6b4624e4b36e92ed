package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.clicks.ImageClearable
import databinding.ItemEventBinding
import images.ImageViews
import listeners.ClickBinder

/**
 * ViewHolder of a RecyclerView item with an image
 */
class EventViewHolder(
    private val binding: ItemEventBinding,
    callback: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), ImageClearable {

    /**
     * Binds the click callback once, when the holder is created, not on every bind.
     */
    init {
        ClickBinder.bind(
            holder = this,
            callback = callback
        )
    }

    /**
     * Nulls the drawable after clearing, so a reused holder shows no previous image.
     */
    override fun clearImage() {
        ImageViews.clear(binding.image, "binding.image", binding.image)
        binding.image.setImageDrawable(null)
    }
}
