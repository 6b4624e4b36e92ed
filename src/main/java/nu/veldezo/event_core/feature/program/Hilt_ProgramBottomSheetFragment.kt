package nu.veldezo.event_core.feature.program

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [ProgramBottomSheetFragment]: takes its layout; it has no injected fields.
 */
abstract class Hilt_ProgramBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
