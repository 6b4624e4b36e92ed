/*
 * Row view holder for a featured update that shows an image, a tag, a title and a formatted time,
 * and reports clicks through bindToItemClick with an Int callback. bind calls unbind first. That
 * cancels any image request Coil still has on the image view and empties it, so a recycled row
 * does not show the previous item's picture while the new one loads.
 */
package viewholder

import adapter.Unbindable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.clear
import coil.load
import databinding.FeaturedUpdateBinding
import dates.format
import ext.bindToItemClick
import nu.veldezo.event_core.data.model.ListUpdate

class FeaturedUpdateViewHolder private constructor(
    val binding: FeaturedUpdateBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root),
    Unbindable {
    init {
        // Click
        bindToItemClick(onClick)
    }

    fun bind(item: ListUpdate.Featured) {
        unbind()

        binding.image.load(item.imageUrl)
        binding.featuredTag.text = item.tag
        binding.title.text = item.title
        // The time is formatted with the row's own context.
        binding.time.text = item.time.format(binding.root.context)
    }

    override fun unbind() {
        binding.image.clear()
        // A null drawable after clear leaves the image view blank until the next load finishes.
        binding.image.setImageDrawable(null)
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (Int) -> Unit): FeaturedUpdateViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeaturedUpdateBinding.inflate(inflater, parent, false)
            return FeaturedUpdateViewHolder(binding, onClick)
        }
    }
}
