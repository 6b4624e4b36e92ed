package nu.veldezo.event_core.feature.following

import app.main.HiltComponentFragment

/**
 * Base of [FollowingFragment]: takes its layout; the screen has no injected fields.
 */
abstract class Hilt_FollowingFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
