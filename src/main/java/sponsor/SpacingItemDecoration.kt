package sponsor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.ItemDecoration] that adds spacing left of items at odd positions and below every item
 *
 * @param spacing The spacing in pixels
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * In a two-column grid, positions 1, 3, 5… fall in the right column and get the left gap.
     * NO_POSITION (-1) % 2 is -1 in Kotlin, so a detached view gets no left gap.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position % 2 == 1) {
            outRect.left = spacing
        }
        outRect.bottom = spacing
    }
}
