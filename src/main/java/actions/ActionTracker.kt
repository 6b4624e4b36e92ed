package actions

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import app.analytics.AnalyticsTracker

/**
 * The analytics tracker as a view model holds it; [kind] says which view model it was made for.
 */
class ActionTracker(val tracker: AnalyticsTracker, val kind: Int) {

    /** Reports that the start-number sheet (the view model of kind 1) was shown. */
    fun trackScreen() {
        tracker.track(AnalyticsEvent("connect_start_number_view", AnalyticsParams.View()))
    }
}
