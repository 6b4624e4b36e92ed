/*
 * Row view holder that hosts a nested list of sponsors. Its own RatioLayoutManager and
 * SponsorAdapter are created together with the holder and attached to binding.list in init. The
 * layout manager is also exposed through LayoutManagerProvider. Taps on sponsors in the inner
 * adapter are forwarded to onSponsorClick.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.SponsorListBinding
import nu.veldezo.event_core.components.RatioLayoutManager
import nu.veldezo.event_core.data.model.Sponsor
import sponsor.SponsorAdapter

class SponsorListViewHolder private constructor(
    val binding: SponsorListBinding,
    val onSponsorClick: (Sponsor) -> Unit
) : RecyclerView.ViewHolder(binding.root),
    LayoutManagerProvider {
    /**
     * Starts as null and is never assigned inside this class.
     */
    var decoration: SpacingDecoration? = null
    val layoutManager = RatioLayoutManager(binding.root.context, 0.5f)
    val adapter = SponsorAdapter { onSponsorClick(it) }

    /**
     * Returns the same instance that is attached to the inner list.
     */
    override val recyclerViewLayoutManager: RecyclerView.LayoutManager
        get() = layoutManager

    init {
        binding.list.apply {
            // The qualified this is needed because, inside apply, the bare names would refer to
            // the RecyclerView's own layoutManager and adapter properties.
            layoutManager = this@SponsorListViewHolder.layoutManager
            adapter = this@SponsorListViewHolder.adapter
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onSponsorClick: (Sponsor) -> Unit
        ): SponsorListViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SponsorListBinding.inflate(inflater, parent, false)
            return SponsorListViewHolder(binding, onSponsorClick)
        }
    }
}
