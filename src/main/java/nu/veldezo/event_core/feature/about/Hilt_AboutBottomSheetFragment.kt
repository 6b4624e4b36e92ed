package nu.veldezo.event_core.feature.about

import app.feature.info.InfoFragmentInjector
import app.main.HiltComponentBottomSheetFragment

/**
 * The Hilt base of AboutBottomSheetFragment: takes its layout; the fragment component fills its injected fields
 * (injectAboutBottomSheetFragment).
 */
abstract class Hilt_AboutBottomSheetFragment(contentLayoutId: Int) : HiltComponentBottomSheetFragment(contentLayoutId) {

    override fun inject() {
        (generatedComponent() as InfoFragmentInjector).injectAboutBottomSheetFragment(this as AboutBottomSheetFragment)
    }
}
