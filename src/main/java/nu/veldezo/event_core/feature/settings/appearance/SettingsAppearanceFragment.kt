/*
 * Lets the user pick one app appearance from a dialog and applies it at once. The pick is written
 * into the view model's LiveData, and one observer turns each value into the button label, the
 * stored "dark_mode_setting" integer and the AppCompat night mode. The observer also gets the
 * current value, so that value is stored and applied again each time the view is created.
 */
package nu.veldezo.event_core.feature.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import app.prefs.AppPreferences
import theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.databinding.FragmentSettingsAppearanceBinding
import util.lazyNavController

@AndroidEntryPoint
class SettingsAppearanceFragment : Hilt_SettingsAppearanceFragment(R.layout.fragment_settings_appearance) {

    private val binding by viewBinding(FragmentSettingsAppearanceBinding::bind)
    private val viewModel by viewModels<SettingsAppearanceViewModel>()
    private val navController by lazyNavController()

    private val appearances = AppAppearance.values()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }

        binding.appearance.setIconTint(AppTheme.primaryColor())
        binding.appearance.setOnClickListener {
            // Items are listed in enum order, so which indexes straight back into appearances; the
            // labels shown are the enum names, not nameRes.
            AlertDialog.Builder(requireContext())
                .setItems(appearances.map { it.name }.toTypedArray()) { _, which ->
                    viewModel.appearance.value = appearances[which]
                }
                .show()
        }

        viewModel.appearance.observe(viewLifecycleOwner) { appearance ->
            binding.appearance.setText(appearance.nameRes)
            AppPreferences.defaultPreferences.edit().putInt("dark_mode_setting", appearance.setting).apply()
            AppCompatDelegate.setDefaultNightMode(appearance.setting)
        }
    }
}
