package analytics

/**
 * One analytics event: its name and the parameters logged with it.
 */
class AnalyticsEvent(
    val name: String,
    val params: AnalyticsParams = AnalyticsParams.None
)
