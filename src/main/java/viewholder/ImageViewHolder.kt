/*
 * Row view holder that shows a single image and reports clicks through bindToItemClick with an Int
 * callback. unbind cancels any pending Coil request on the image view and then sets a null
 * drawable, so a recycled row starts out blank.
 */
package viewholder

import adapter.Unbindable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.clear
import databinding.ImageBinding
import ext.bindToItemClick

class ImageViewHolder private constructor(
    val binding: ImageBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root),
    Unbindable {
    init {
        // Click
        bindToItemClick(onClick)
    }

    override fun unbind() {
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (Int) -> Unit): ImageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ImageBinding.inflate(inflater, parent, false)
            // The constructor is private, so create is the only way to build this holder.
            return ImageViewHolder(binding, onClick)
        }
    }
}
