package app.analytics

import analytics.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics, sent through Firebase.
 */
class AnalyticsTracker(val firebaseAnalytics: FirebaseAnalytics) {

    /** Logs the event to Firebase with its parameters. */
    fun track(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(event.name, event.params.toBundle())
    }
}
