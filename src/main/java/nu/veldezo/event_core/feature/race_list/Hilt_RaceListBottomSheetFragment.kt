package nu.veldezo.event_core.feature.race_list

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [RaceListBottomSheetFragment]: takes its layout; the sheet has no injected fields.
 */
abstract class Hilt_RaceListBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
