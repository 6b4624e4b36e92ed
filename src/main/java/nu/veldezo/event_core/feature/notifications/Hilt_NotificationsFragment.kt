package nu.veldezo.event_core.feature.notifications

import app.main.HiltComponentFragment

/**
 * Base of [NotificationsFragment]: takes its layout; it has no injected fields.
 */
abstract class Hilt_NotificationsFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
