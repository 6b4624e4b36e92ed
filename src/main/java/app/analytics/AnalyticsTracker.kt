package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics, sent through Firebase.
 */
class AnalyticsTracker(val firebaseAnalytics: FirebaseAnalytics)
