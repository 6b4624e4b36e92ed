/*
 * Lists sponsor categories, each row showing an optional title, an optional HTML description with
 * tappable links, and a nested sponsor list. Every view holder owns its own grid and
 * SponsorAdapter, so binding a category only resets the span count, the texts and the nested
 * list's contents. Sponsor taps from any nested list reach the single onSponsorClick given here.
 */
package sponsor

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSponsorCategoryBinding
import androidx.viewbinding.ViewBindings
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.SponsorCategory
import text.fromHtml

class SponsorCategoryAdapter(private val onSponsorClick: (sponsor: Sponsor) -> Unit) : ListAdapter<SponsorCategory, SponsorCategoryViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SponsorCategory>() {
            override fun areItemsTheSame(oldItem: SponsorCategory, newItem: SponsorCategory): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SponsorCategory, newItem: SponsorCategory): Boolean {
                return oldItem == newItem
            }
        }
    }

    // region Creation and binding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsorCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sponsor_category, parent, false)
        // Id of the first child view that could not be found
        var missingId = R.id.description
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
        if (description != null) {
            missingId = R.id.recycler
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
            if (recycler != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title != null) {
                    val binding = ItemSponsorCategoryBinding(view as ConstraintLayout, description, recycler, title)
                    return SponsorCategoryViewHolder(binding) {
                        onSponsorClick(it)
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, if description is found but recycler is
        // not, missingId is R.id.recycler and that name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: SponsorCategoryViewHolder, position: Int) {
        val category = getItem(position)

        with(holder.binding) {
            // One sponsor spans the full width while two or more share two columns; this is set on
            // every bind because holders are reused across categories.
            holder.layoutManager.spanCount = if (category.sponsors.size > 1) 2 else 1

            title.isVisible = !category.name.isNullOrEmpty()
            title.text = category.name

            // Null or empty descriptions hide the view, so stale text left from a reused holder
            // stays out of sight.
            description.isVisible = !category.description.isNullOrEmpty()
            category.description?.let { description.text = it.fromHtml() }
            // LinkMovementMethod makes the links in the HTML-converted description respond to
            // taps.
            description.movementMethod = LinkMovementMethod.getInstance()

            holder.adapter.submitList(category.sponsors)
        }
    }
    // endregion
}
