package nu.veldezo.event_core.feature.profile

import app.main.HiltComponentFragment

/**
 * The Hilt base of ProfileFragment: takes its layout; ProfileFragment has no injected fields of its own.
 */
abstract class Hilt_ProfileFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
