package eventsoverview

import android.view.View
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment

/**
 * Once the header has its size, the pull-to-refresh spinner is brought down to the header's lower
 * edge, so it shows below the header instead of over it.
 */
class HeaderLayoutListener(private val fragment: EventsOverviewFragment) : (View, Int, Int) -> Unit {
    override fun invoke(header: View, width: Int, height: Int) {
        fragment.binding.swipeRefresh.setProgressViewEndTarget(false, height)
    }
}
