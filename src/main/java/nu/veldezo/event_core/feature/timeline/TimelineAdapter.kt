package nu.veldezo.event_core.feature.timeline

import adapter.Unbindable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import nu.veldezo.event_core.data.model.ListUpdate
import viewholder.FeaturedUpdateViewHolder
import viewholder.ImageViewHolder

/**
 * The timeline's feed: featured updates and selfies, newest first as the server sends them.
 * A tap on a selfie opens it. The feed has no rows yet for the user's own photo or for taking a
 * selfie, which [onPersonalPhotoClick] and [onPersonalBrowserClick] are for.
 */
class TimelineAdapter(
    private val onItemClick: (ListUpdate.Selfie) -> Unit,
    private val onPersonalPhotoClick: () -> Unit,
    private val onPersonalBrowserClick: () -> Unit,
    private val onDefaultClickWithLimitless: (ListUpdate.Selfie) -> Unit,
) : ListAdapter<ListUpdate, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ListUpdate.Featured -> VIEW_TYPE_FEATURED
        is ListUpdate.Selfie -> VIEW_TYPE_SELFIE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // The fragment gives featured updates no action, so a tap on one does nothing.
            VIEW_TYPE_FEATURED -> FeaturedUpdateViewHolder.create(parent) {}
            else -> ImageViewHolder.create(parent) { position ->
                onItemClick(getItem(position) as ListUpdate.Selfie)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ListUpdate.Featured -> (holder as FeaturedUpdateViewHolder).bind(item)
            is ListUpdate.Selfie -> (holder as ImageViewHolder).binding.image.load(item.imageUrl)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? Unbindable)?.unbind()
    }

    companion object {
        private const val VIEW_TYPE_FEATURED = 1
        private const val VIEW_TYPE_SELFIE = 2

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListUpdate>() {
            override fun areItemsTheSame(oldItem: ListUpdate, newItem: ListUpdate): Boolean =
                when {
                    oldItem is ListUpdate.Featured && newItem is ListUpdate.Featured -> oldItem.id == newItem.id
                    oldItem is ListUpdate.Selfie && newItem is ListUpdate.Selfie -> oldItem.id == newItem.id
                    else -> false
                }

            override fun areContentsTheSame(oldItem: ListUpdate, newItem: ListUpdate): Boolean =
                oldItem == newItem
        }
    }
}
