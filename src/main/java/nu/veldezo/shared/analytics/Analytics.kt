package nu.veldezo.shared.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics services that the app reports to; events are logged through [firebase].
 */
class Analytics(val firebase: FirebaseAnalytics) {
    enum class Provider { FIREBASE }

    /** An event logged without parameters. */
    class EmptyEvent {
        fun params(): Map<String, Any?> = emptyMap()
    }

    companion object {
        /** The providers that events are logged to. */
        val defaultProviders: List<Provider> = listOf(Provider.FIREBASE)
    }
}
