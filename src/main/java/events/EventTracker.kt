package events

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import app.analytics.AnalyticsTracker

/**
 * The analytics tracker as a view model holds it; [kind] says which view model it was made for.
 */
class EventTracker(val tracker: AnalyticsTracker, val kind: Int) {

    /** Reports that the events list (the view model of kind 0) was shown. */
    fun start() {
        tracker.track(AnalyticsEvent("events_list_view", AnalyticsParams.View()))
    }

    /** Reports that the following list (the view model of kind 1) was shown. */
    fun trackScreen() {
        tracker.track(AnalyticsEvent("following_view", AnalyticsParams.View()))
    }

    /** Reports that the edit-profile screen (the view model of kind 5) was shown. */
    fun refresh() {
        tracker.track(AnalyticsEvent("edit_profile_view", AnalyticsParams.View()))
    }
}
