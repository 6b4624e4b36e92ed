package nu.veldezo.event_core.feature.timeline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import events.tracx.rekordlopet.R

/**
 * The timeline's header shape: a rectangle whose bottom corners are rounded. The outline starts a
 * radius above the view, so its top corners fall outside it and stay square.
 */
class TimelineOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = view.resources.getDimension(R.dimen.timeline_header_corner_radius)
        outline.setRoundRect(0, -radius.toInt(), view.width, view.height, radius)
    }
}
