/*
 * Widens transition rows with equal negative left and right offsets. All other rows keep zero
 * offsets.
 */
package app.mellarel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.tracx.rekordlopet.R

class MultiSportsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)

        val margin = view.resources.getDimensionPixelSize(R.dimen.spacing_general) * 2

        if (viewHolder is MultiSportsTransitionItemViewHolder) {
            view.measure(0, 0)
            // measure(0, 0) gives the unconstrained width. For a width of 120 and a margin of 40,
            // the offset is -40 on each side.
            val offset = -(view.measuredWidth - margin) / 2

            outRect.left = offset
            outRect.right = offset
        }
    }
}
