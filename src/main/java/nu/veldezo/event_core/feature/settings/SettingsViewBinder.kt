/*
 * Builds the settings screen's generated binding from its root view, for viewBinding in
 * SettingsFragment.
 */
package nu.veldezo.event_core.feature.settings

import android.view.View
import nu.veldezo.event_core.databinding.FragmentSettingsBinding

object SettingsViewBinder :
    (View) -> FragmentSettingsBinding {
    override fun invoke(view: View) = FragmentSettingsBinding.bind(view)
}
