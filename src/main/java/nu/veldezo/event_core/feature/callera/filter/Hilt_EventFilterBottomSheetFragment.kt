package nu.veldezo.event_core.feature.callera.filter

import app.feature.filter.FilterFragmentInjector
import app.main.HiltComponentBottomSheetFragment

/**
 * The Hilt base of EventFilterBottomSheetFragment: takes its layout; the fragment component fills its injected fields
 * (injectEventFilterBottomSheetFragment).
 */
abstract class Hilt_EventFilterBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId) {

    override fun inject() {
        (generatedComponent() as FilterFragmentInjector).injectEventFilterBottomSheetFragment(this as EventFilterBottomSheetFragment)
    }
}
