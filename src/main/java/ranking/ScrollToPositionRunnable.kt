/*
 * Smooth-scrolls the fragment's recycler view to the row at index by way of a
 * CenteredSmoothScroller, and does nothing when the view has no layout manager.
 */
package ranking

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import scroll.CenteredSmoothScroller

class ScrollToPositionRunnable(val fragment: RankingListFragment, val index: Int) : Runnable {
    override fun run() {
        val layoutManager: RecyclerView.LayoutManager? = fragment.binding.recyclerView.getLayoutManager()
        if (layoutManager != null) {
            val smoothScroller: RecyclerView.SmoothScroller = CenteredSmoothScroller(fragment.requireContext(), index)
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }
}
