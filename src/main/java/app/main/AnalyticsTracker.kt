/*
 * Sends this screen's analytics. trackView chooses one of three view event names from kind, and
 * trackSignedIn records the signed-in flag as a Firebase user property.
 */
package app.main

import analytics.AnalyticsEvent
import analytics.AnalyticsParams as AnalyticsEventType
import app.analytics.AnalyticsTracker as AnalyticsSender
import nu.veldezo.shared.analytics.Analytics

class AnalyticsTracker(
    @JvmField val sender: AnalyticsSender,
    /** Selects the view event sent by [trackView]. */
    private val kind: Int
) {

    fun trackView() {
        // Kind 1 sends race_finish_view and kind 2 sends ranking_filters_view. Any other value,
        // including 0 or a negative number, sends partners_view.
        when (kind) {
            1 -> {
                val event = AnalyticsEvent("race_finish_view", AnalyticsEventType.View())
                sender.track(event)
            }
            2 -> {
                val event = AnalyticsEvent("ranking_filters_view", AnalyticsEventType.View())
                sender.track(event)
            }
            else -> {
                val event = AnalyticsEvent("partners_view", AnalyticsEventType.View())
                sender.track(event)
            }
        }
    }

    fun trackSignedIn(value: Boolean) {
        // The property value is the string "true" or "false".
        val signedIn = value.toString()
        // The user property is only set when Firebase is among the providers
        if (setOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
            sender.firebaseAnalytics.setUserProperty("signed_in", signedIn)
        }
    }
}
