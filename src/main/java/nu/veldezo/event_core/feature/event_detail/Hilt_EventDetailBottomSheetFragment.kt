package nu.veldezo.event_core.feature.event_detail

import app.feature.detail.DetailFragmentInjector
import app.main.HiltComponentBottomSheetFragment

/**
 * The Hilt base of EventDetailBottomSheetFragment: takes its layout; the fragment component fills its injected fields
 * (injectEventDetailBottomSheetFragment).
 */
abstract class Hilt_EventDetailBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId) {

    override fun inject() {
        (generatedComponent() as DetailFragmentInjector).injectEventDetailBottomSheetFragment(this as EventDetailBottomSheetFragment)
    }
}
