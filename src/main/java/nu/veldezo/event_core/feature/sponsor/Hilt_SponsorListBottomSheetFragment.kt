package nu.veldezo.event_core.feature.sponsor

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [SponsorListBottomSheetFragment]: takes its layout; the fragment has no injected fields.
 */
abstract class Hilt_SponsorListBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
