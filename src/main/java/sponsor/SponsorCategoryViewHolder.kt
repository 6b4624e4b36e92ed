package sponsor

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSponsorCategoryBinding
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Sponsor

class SponsorCategoryViewHolder(
    val binding: ItemSponsorCategoryBinding,
    onSponsorClick: (sponsor: Sponsor) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The layout manager used for the nested sponsor list.
     *
     * Its span count is set per category depending on how many sponsors there are
     */
    val layoutManager = GridLayoutManager(binding.root.context, 2)

    /**
     * The adapter used for the nested sponsor list
     */
    val adapter = SponsorAdapter(onSponsorClick)

    /**
     * Done once per holder. Adding the decoration on every bind would stack the spacing.
     */
    init {
        val spacing = binding.root.resources.getDimensionPixelSize(R.dimen.spacing_general_small)
        binding.recycler.addItemDecoration(SpacingItemDecoration(spacing))
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
    }
}
