package viewholder

import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder holding an inner list, exposing that list's layout manager.
 */
interface LayoutManagerProvider {
    val recyclerViewLayoutManager: RecyclerView.LayoutManager
}
