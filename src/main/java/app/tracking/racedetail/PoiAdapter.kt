/*
 * Lists Poi items in a RecyclerView, binding name, icon and, when a user location is set, a
 * distance text. ListAdapter diffs lists by Poi id for identity and by equality for contents. Row
 * clicks arrive as an adapter position, which is resolved to its Poi and passed to onPoiClick.
 */
package app.tracking.racedetail

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.Poi

internal class PoiAdapter(
    private val onPoiClick: (Poi) -> Unit,
) : ListAdapter<Poi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Read on each bind; assigning it alone does not refresh rows already shown.
     */
    var userLocation: LatLng? = null
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Poi>() {
            override fun areItemsTheSame(oldItem: Poi, newItem: Poi): Boolean =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Poi, newItem: Poi): Boolean =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PoiViewHolder) {
            val currentData = getItem(position)
            // Copied to a local so the null check below can smart-cast; a mutable property cannot
            // be smart-cast.
            val loc = userLocation
            holder.binding.name.text = currentData.name
            currentData.icon?.let {
                holder.binding.image.setImageResource(it.imageRes)
            }
            if (loc != null) {
                holder.binding.distance.text =
                    currentData.distanceText(
                        holder.binding.root.context,
                        loc,
                    )
            }
        }
    }
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return PoiViewHolder.from(parent) { position ->
            val item = getItem(position)
            onPoiClick(item)
        }
    }

}
