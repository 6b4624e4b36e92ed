/*
 * Shows sponsor logos: each row inflates the sponsor item layout, binds its image view and loads
 * the logo URL with Coil. A tap reports the row position, which is turned back into its Sponsor
 * and passed to onSponsorClick.
 */
package sponsor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.clear
import coil.load
import databinding.ItemSponsorBinding
import androidx.viewbinding.ViewBindings
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Sponsor

/**
 * Adapter for [Sponsor] list items
 */
class SponsorAdapter(
    private val onSponsorClick: (sponsor: Sponsor) -> Unit,
) : ListAdapter<Sponsor, SponsorViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Sponsor>() {
            override fun areItemsTheSame(oldItem: Sponsor, newItem: Sponsor): Boolean {
                // Two sponsors with the same logo URL count as the same item, so changing a
                // sponsor's URL shows up as a removal plus an insertion rather than an in-place
                // change.
                return oldItem.logoUrl == newItem.logoUrl
            }

            override fun areContentsTheSame(oldItem: Sponsor, newItem: Sponsor): Boolean {
                return oldItem == newItem
            }
        }
    }

    // region Creation and binding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sponsor, parent, false)
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image))
        val binding = ItemSponsorBinding(view as ConstraintLayout, image)
        return SponsorViewHolder(binding) { position ->
            onSponsorClick(getItem(position))
        }
    }

    override fun onBindViewHolder(holder: SponsorViewHolder, position: Int) {
        val sponsor = getItem(position)
        // Clearing the request and the drawable first keeps a recycled row from briefly showing
        // the previous sponsor's logo or receiving a late result meant for it.
        holder.binding.image.clear()
        holder.binding.image.setImageDrawable(null)
        holder.binding.image.load(sponsor.logoUrl)
    }
    // endregion
}
