package selfieoverlay

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.SelfieOverlay

/**
 * The overlays a selfie can be framed with, by name; a tap picks one (a second tap drops it) and
 * hands the choice, or null, to [onOverlaySelected].
 */
class SelfieOverlayAdapter(private val onOverlaySelected: (SelfieOverlay?) -> Unit) :
    RecyclerView.Adapter<SelfieOverlayAdapter.OverlayViewHolder>() {

    @JvmField
    val items = mutableListOf<SelfieOverlay>()
    private var selected: SelfieOverlay? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OverlayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_selfie_overlay, parent, false) as TextView)

    override fun onBindViewHolder(holder: OverlayViewHolder, position: Int) {
        val overlay = items[position]
        holder.view.text = overlay.name
        holder.view.isSelected = overlay == selected
        holder.view.setOnClickListener {
            selected = if (overlay == selected) null else overlay
            notifyDataSetChanged()
            onOverlaySelected(selected)
        }
    }

    override fun getItemCount() = items.size

    class OverlayViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)
}
