/*
 * Runs as the callback that onPagerReady invokes with the participant pager, reading the adapter's
 * list at that moment.
 */
package tracking

import androidx.viewpager2.widget.ViewPager2
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * Moves the pager to the participant whose id equals [markerId].
 */
class PagerSelectionAction(
    private val fragment: TrackingMapFragment,
    private val markerId: Long
) : (ViewPager2, Int, Int) -> Unit {
    override fun invoke(pager: ViewPager2, first: Int, second: Int) {
        val currentList = fragment.participantPagerAdapter.currentList
        // indexOfFirst gives -1 when no participant id matches.
        pager.currentItem = currentList.indexOfFirst { it.id == markerId }
    }
}
