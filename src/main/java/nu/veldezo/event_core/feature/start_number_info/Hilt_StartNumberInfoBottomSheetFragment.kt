package nu.veldezo.event_core.feature.start_number_info

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [StartNumberInfoBottomSheetFragment]: takes its layout; the sheet has no injected fields.
 */
abstract class Hilt_StartNumberInfoBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
