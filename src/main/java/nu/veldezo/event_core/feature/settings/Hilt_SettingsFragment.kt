package nu.veldezo.event_core.feature.settings

import app.feature.settings.SettingsFragmentInjector
import app.main.HiltComponentFragment

/**
 * The Hilt base of SettingsFragment: takes its layout; the fragment component fills its injected fields
 * (injectSettingsFragment).
 */
abstract class Hilt_SettingsFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId) {

    override fun inject() {
        (generatedComponent() as SettingsFragmentInjector).injectSettingsFragment(this as SettingsFragment)
    }
}
