package nu.veldezo.event_core.feature.pincode

import app.main.HiltComponentFragment

/**
 * Base of [FollowPinCodeFragment]: takes its layout; the screen has no injected fields.
 */
abstract class Hilt_FollowPinCodeFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId)
