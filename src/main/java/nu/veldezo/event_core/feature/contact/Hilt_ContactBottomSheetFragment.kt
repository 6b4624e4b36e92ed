package nu.veldezo.event_core.feature.contact

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [ContactBottomSheetFragment]: takes its layout; the fragment has no injected fields.
 */
abstract class Hilt_ContactBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
