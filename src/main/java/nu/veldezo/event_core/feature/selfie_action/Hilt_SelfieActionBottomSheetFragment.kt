package nu.veldezo.event_core.feature.selfie_action

import app.main.HiltComponentBottomSheetFragment

/**
 * Base of [SelfieActionBottomSheetFragment]: takes its layout; its view model comes from the app's factory.
 */
abstract class Hilt_SelfieActionBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId)
