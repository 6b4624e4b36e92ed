package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [RaceDetailBottomSheetFragment]: takes its layout; the screen has no injected fields.
 */
abstract class Hilt_RaceDetailBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
