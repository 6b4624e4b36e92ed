/*
 * Maps a numeric kind to a screen-view analytics event and sends it through the tracker. navigate
 * only records the event; it does not change screens.
 */
package app.observers2

import analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker as AnalyticsSender
import analytics.AnalyticsParams as EventData

class NavigationEvent(
    val sender: AnalyticsSender,
    val kind: Int
) {

    fun navigate() {
        // Kinds 1, 3 and 4 have their own events. Any other value, including 2, records
        // timeline_view. Only kind 3 sends EventData.None.
        when (kind) {
            1 -> sender.track(AnalyticsEvent("contact_view", EventData.Details()))
            3 -> sender.track(AnalyticsEvent("event_overview_view", EventData.None))
            4 -> sender.track(AnalyticsEvent("find_participants_view", EventData.Details()))
            else -> sender.track(AnalyticsEvent("timeline_view", EventData.Details()))
        }
    }

}
