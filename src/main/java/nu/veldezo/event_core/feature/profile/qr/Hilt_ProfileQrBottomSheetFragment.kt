package nu.veldezo.event_core.feature.profile.qr

import app.main.HiltComponentBottomSheetFragment

/**
 * The Hilt base of ProfileQrBottomSheetFragment: takes its layout; the sheet has no injected fields of its own.
 */
abstract class Hilt_ProfileQrBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
