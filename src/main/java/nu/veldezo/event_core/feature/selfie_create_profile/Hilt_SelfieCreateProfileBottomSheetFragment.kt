package nu.veldezo.event_core.feature.selfie_create_profile

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [SelfieCreateProfileBottomSheetFragment] (what @AndroidEntryPoint makes its superclass):
 * takes its layout; the activity's view model comes from the app's factory.
 */
abstract class Hilt_SelfieCreateProfileBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
