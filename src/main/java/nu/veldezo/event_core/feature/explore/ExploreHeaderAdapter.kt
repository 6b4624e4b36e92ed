/*
 * Shows the explore header as a row of buttons, one per social link, rebuilt each time the header
 * is bound. The list is meant to hold a single header, which its owner submits as a one-item list.
 */
package nu.veldezo.event_core.feature.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.SocialLink
import nu.veldezo.event_core.databinding.ItemExploreHeaderBinding

/**
 * The explore header: one row holding a button per social link of the event; a tap hands the link
 * to [onSocialLinkClick].
 */
class ExploreHeaderAdapter(
    private val onSocialLinkClick: (SocialLink) -> Unit,
) : ListAdapter<ExploreHeaderComponent, ExploreHeaderAdapter.HeaderViewHolder>(DiffCallback) {

    class HeaderViewHolder(val binding: ItemExploreHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HeaderViewHolder(ItemExploreHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val socialLinks = holder.binding.socialLinks
        /**
         * Clearing first drops the buttons of an earlier bind, which a reused row would otherwise
         * keep next to the new ones.
         */
        socialLinks.removeAllViews()
        getItem(position).socialLinks.forEach { link ->
            socialLinks.addView(Button(socialLinks.context).apply {
                text = link.name
                setOnClickListener { onSocialLinkClick(link) }
            })
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<ExploreHeaderComponent>() {
        /**
         * Every header counts as the same item, so a changed header rebinds the existing row
         * instead of adding one.
         */
        override fun areItemsTheSame(oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent) = true

        override fun areContentsTheSame(oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent) = oldItem == newItem
    }
}
