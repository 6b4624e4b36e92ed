package app.observers2

import analytics.AnalyticsEvent
import analytics.AnalyticsSender
import analytics.EventData

class NavigationEvent(
    val sender: AnalyticsSender,
    val kind: Int
) {

    fun navigate() {
        // Any kind not matched below, including 0 and 2, is reported as a timeline view.
        when (kind) {
            1 -> sender.send(AnalyticsEvent("contact_view", EventData.Details()))
            3 -> sender.send(AnalyticsEvent("event_overview_view", EventData.None))
            4 -> sender.send(AnalyticsEvent("find_participants_view", EventData.Details()))
            else -> sender.send(AnalyticsEvent("timeline_view", EventData.Details()))
        }
    }

}
