package nu.veldezo.event_core.feature.newsletter

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [NewsletterBottomSheetFragment]: takes its layout; the fragment has no injected fields.
 */
abstract class Hilt_NewsletterBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
