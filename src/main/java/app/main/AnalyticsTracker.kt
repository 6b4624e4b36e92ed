package app.main

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventType
import app.analytics.AnalyticsSender
import i4.p1_2
import i4.v1_2
import nu.veldezo.shared.analytics.Analytics
import p4.y3_2

class AnalyticsTracker(
    private val sender: AnalyticsSender,
    /** Selects the view event sent by [trackView]. */
    private val kind: Int
) {

    fun trackView() {
        // Kind 1 sends race_finish_view and 2 sends ranking_filters_view. Any other value,
        // including 0 or a negative one, sends partners_view.
        when (kind) {
            1 -> {
                val event = AnalyticsEvent("race_finish_view", AnalyticsEventType.View())
                sender.send(event)
            }
            2 -> {
                val event = AnalyticsEvent("ranking_filters_view", AnalyticsEventType.View())
                sender.send(event)
            }
            else -> {
                val event = AnalyticsEvent("partners_view", AnalyticsEventType.View())
                sender.send(event)
            }
        }
    }

    fun trackSignedIn(value: Boolean) {
        // The flag is passed on as the string "true" or "false".
        val signedIn = value.toString()
        // The user property is only set when Firebase is among the providers
        if (y3_2.D(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
            val measurement: v1_2 = sender.analytics.a
            measurement.b(p1_2(measurement, null, "signed_in", signedIn, false))
        }
    }
}
