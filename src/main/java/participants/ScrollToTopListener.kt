/*
 * Shows a fragment's scroll-to-top button only while the first visible list item is past position
 * 2, meaning from the fourth item on. The value of kind chooses which fragment type the held
 * fragment is cast to, and both branches run the same check.
 */
package participants

import android.view.View
import androidx.fragment.app.Fragment
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

/**
 * Scroll listener shared by [FindParticipantsFragment] (kind 0) and
 * [SearchParticipantsFragment] (any other kind). Shows the scroll-to-top
 * button once the first visible item is past position 2, hides it otherwise.
 */
class ScrollToTopListener(
    private val fragment: Fragment,
    private val kind: Int,
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // A fragment that does not match kind fails the cast with a ClassCastException.
        when (kind) {
            0 -> {
                val f = fragment as FindParticipantsFragment
                // The recycler must use a LinearLayoutManager. When no item is visible, the
                // position is -1, which hides the button.
                val layoutManager = f.binding.recycler.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
                f.binding.scrollToTopButton.visibility =
                    if (layoutManager.findFirstVisibleItemPosition() > 2) View.VISIBLE else View.GONE
            }
            else -> {
                val f = fragment as SearchParticipantsFragment
                val layoutManager = f.binding.recycler.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
                f.binding.scrollToTopButton.visibility =
                    if (layoutManager.findFirstVisibleItemPosition() > 2) View.VISIBLE else View.GONE
            }
        }
    }
}
