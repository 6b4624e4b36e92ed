package nu.veldezo.event_core.feature.shortcut

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [ShortcutDetailBottomSheetFragment]: takes its layout; the fragment has no injected fields.
 */
abstract class Hilt_ShortcutDetailBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
