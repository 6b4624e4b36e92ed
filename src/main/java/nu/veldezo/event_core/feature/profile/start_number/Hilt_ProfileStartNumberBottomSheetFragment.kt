package nu.veldezo.event_core.feature.profile.start_number

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [ProfileStartNumberBottomSheetFragment]: takes its layout; the sheet has no injected fields.
 */
abstract class Hilt_ProfileStartNumberBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
