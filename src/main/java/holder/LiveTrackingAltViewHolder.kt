package holder

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemActionBinding
import events.tracx.rekordlopet.R
import feature.applyForFeature
import nu.veldezo.event_core.global.Feature
import theme.AppTheme
import ext.bindViewToItemClick
import util.toColorStateList

/**
 * Live-tracking action row. The button's text, colours and click binding are applied inside
 * applyForFeature for the LIVE_TRACKING feature, and the icon is tinted separately.
 */
class LiveTrackingAltViewHolder(val binding: ItemActionBinding, callback: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    companion object;

    init {
        // What this block does depends on applyForFeature and its arguments. Inside it, this is
        // the button, so the holder must be named explicitly for the click binding.
        binding.btn.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
            setText(R.string.general_live_tracking)
            setTextColor(AppTheme.primaryColor().toColorStateList())
            backgroundTintList = AppTheme.primaryColor().toColorStateList()
            this@LiveTrackingAltViewHolder.bindViewToItemClick(this, callback)
        }

        // Set outside the feature block, so the icon is tinted whatever applyForFeature decides.
        binding.icon.imageTintList = AppTheme.color()
    }
}
