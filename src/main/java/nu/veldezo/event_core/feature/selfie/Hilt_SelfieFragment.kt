package nu.veldezo.event_core.feature.selfie

import app.feature.selfie.SelfieFragmentInjector
import app.main.HiltComponentFragment

/**
 * The Hilt base of SelfieFragment: takes its layout; the fragment component runs its member
 * injection (injectFragment59).
 */
abstract class Hilt_SelfieFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId) {

    override fun inject() {
        (generatedComponent() as SelfieFragmentInjector).injectFragment59()
    }
}
