package actions

import app.analytics.AnalyticsTracker

/**
 * The analytics tracker as a view model holds it; [kind] says which view model it was made for.
 */
class ActionTracker(val tracker: AnalyticsTracker, val kind: Int)
