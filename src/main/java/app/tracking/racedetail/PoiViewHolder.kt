package app.tracking.racedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.HorizontalPoiItemBinding
import util.onItemClick

/**
 * The view holder that a Poi is bound to
 *
 * @param onClick In this function we pass a lambda with an index to be able to get the correct [nu.veldezo.event_core.data.model.Poi]
 */
internal class PoiViewHolder private constructor(
    val binding: HorizontalPoiItemBinding,
    onClick: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs once per holder, so the click handler is not registered again on every bind.
     */
    init {
        // Use the onClick lambda to run an extra function when the view is clicked
        onItemClick(onClick)
    }

    companion object {
        /**
         * Creates a ViewHolder using a LayoutInflater to instantiate the view from [events.tracx.rekordlopet.R.layout.horizontal_poi_item].
         */
        fun from(
            parent: ViewGroup,
            onClick: (position: Int) -> Unit,
        ): PoiViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = HorizontalPoiItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return PoiViewHolder(binding, onClick)
        }
    }
}
