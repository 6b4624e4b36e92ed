/*
 * Gives every row, the last one included, a bottom offset of one pixel size that is read when the
 * decoration is built.
 */
package nu.veldezo.event_core.feature.notifications

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import events.tracx.rekordlopet.R

/**
 * Spaces the notification rows apart by the fragment's small spacing.
 */
class NotificationsDecoration(fragment: Fragment) : RecyclerView.ItemDecoration() {

    /**
     * Read in the constructor, so the fragment must already be attached to a context.
     */
    private val spacing = fragment.resources.getDimensionPixelSize(R.dimen.notifications_row_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing
    }
}
