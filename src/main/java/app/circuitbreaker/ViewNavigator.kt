/*
 * Sends an analytics screen event whose name is chosen by the fixed index given at construction.
 */
package app.circuitbreaker

import app.analytics.AnalyticsTracker as EventSender
import analytics.AnalyticsEvent as ScreenEvent
import analytics.AnalyticsParams as ScreenParams

class ViewNavigator(val sender: EventSender, val index: Int) {
    fun navigate(): Unit {
        // Indexes 0 to 4 map to named screens; any other value, including negatives, falls back to
        // shortcuts_view.
        when (index) {
            0 -> sender.track(ScreenEvent("circuit_breaker_view", ScreenParams.Basic(0L, 3)))
            1 -> sender.track(ScreenEvent("notifications_view", ScreenParams.Basic(0L, 3)))
            2 -> sender.track(ScreenEvent("show_qr_view", ScreenParams.Basic(0L, 3)))
            3 -> sender.track(ScreenEvent("program_view", ScreenParams.Basic(0L, 3)))
            4 -> sender.track(ScreenEvent("settings_view", ScreenParams.Basic(0L, 3)))
            else -> sender.track(ScreenEvent("shortcuts_view", ScreenParams.Basic(0L, 3)))
        }
    }

    fun navigateToTimetable(id: Long, name: String): Unit {
        // Index 5 reports a custom shortcut; every other index reports a timetable view with the
        // same id and name.
        when (index) {
            5 -> sender.track(ScreenEvent("custom_shortcut_view", ScreenParams.CustomShortcut(id, name)))
            else -> sender.track(ScreenEvent("timetable_view", ScreenParams.Timetable(id, name)))
        }
    }
}
