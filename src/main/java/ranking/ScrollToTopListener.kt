/*
 * Shows or hides a scroll-to-top button on every scroll change: mode picks which fragment type to
 * cast to, and that fragment's recycler's first visible position decides visibility.
 */
package ranking

import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment

// mode 0 is for a SearchRankingFragment, any other value for a TimelineFragment
class ScrollToTopListener(
    private val fragment: Fragment, private val mode: Int
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
        when (mode) {
            0 -> {
                // When mode is 0 the fragment must be a SearchRankingFragment and its recycler
                // must use a LinearLayoutManager, or the cast throws.
                val binding = (fragment as SearchRankingFragment).binding
                val layoutManager = binding.recycler.layoutManager as LinearLayoutManager
                val index = layoutManager.findFirstVisibleItemPosition()
                // The button stays hidden while the first visible row is 2 or less.
                binding.scrollToTopButton.isGone = index <= 2
            }

            else -> {
                val binding = (fragment as TimelineFragment).binding
                val layoutManager = binding.recycler.layoutManager as LinearLayoutManager
                val index = layoutManager.findFirstVisibleItemPosition()
                // Same rule as above; an empty list gives -1, which keeps the button hidden.
                binding.scrollToTopButton.isGone = index <= 2
            }
        }
    }

}
