/*
 * When a participant id arrives, moves the rankings adapter's highlight to that participant's row,
 * redraws the old and new rows, and scrolls to the new one.
 */
package ranking

import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingHighlightObserver(private val fragment: RankingListFragment) : Observer<Long?> {

    override fun onChanged(value: Long?) {
        value?.let {
            // indexOfFirst yields -1 when the id is not in the list, which clears the highlight
            // and skips the scroll below.
            val newHighlightIndex = fragment.rankingsAdapter.currentList.indexOfFirst { participant -> participant.id == it }
            fragment.rankingsAdapter.apply {
                val oldHighlightIndex = selectedIndex
                selectedIndex = newHighlightIndex
                notifyItemChanged(oldHighlightIndex)
                notifyItemChanged(selectedIndex)
            }

            if (fragment.rankingsAdapter.itemCount > 0 && newHighlightIndex >= 0) {
                fragment.binding.recyclerView.post(ScrollToPositionRunnable(fragment, newHighlightIndex))
            }
        }
    }

}
