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
 * Live-tracking action row. The button's text, colours and click binding go through
 * applyForFeature for the LIVE_TRACKING feature, and the icon is tinted on its own.
 */
class LiveTrackingViewHolder(val binding: ItemActionBinding, callback: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    companion object;

    init {
        // Inside the block this is the button, so the click binding names the holder with a
        // qualified this. Whether the block applies is up to applyForFeature.
        binding.btn.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
            setText(R.string.general_live_tracking)
            setTextColor(AppTheme.primaryColor().toColorStateList())
            backgroundTintList = AppTheme.primaryColor().toColorStateList()
            this@LiveTrackingViewHolder.bindViewToItemClick(this, callback)
        }

        // Kept outside the feature block, so the icon tint does not depend on it.
        binding.icon.imageTintList = AppTheme.color()
    }
}
