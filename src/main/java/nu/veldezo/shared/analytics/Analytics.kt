package nu.veldezo.shared.analytics

/**
 * The analytics services that the app reports to.
 */
object Analytics {
    enum class Provider { FIREBASE }
}
