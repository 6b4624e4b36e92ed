package nu.veldezo.event_core.feature.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.settings.handlers.SettingsAdapter
import app.settings.handlers.SettingsButtonHandler
import app.settings.handlers.SettingsSwitchHandler
import config.AppTheme
import d.e_2
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.observeEvent
import ext.viewBinding
import f.o_2
import navigation.lazyNavigator
import nu.veldezo.event_core.feature.main.MainViewModel
import z.s_2

@AndroidEntryPoint
class SettingsFragment : Fragment(R.layout.fragment_settings) {

    /**
     * The block clears both the recycler's adapter and the adapter field, so a fresh adapter is
     * built in onViewCreated.
     */
    private val binding by viewBinding(SettingsViewBinder) {
        recycler.adapter = null
        adapter = null
    }
    private val settingsViewModel by viewModels<SettingsViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navigator by lazyNavigator()

    /**
     * Launchers are registered as fields because registration has to happen before the fragment is
     * started. A denied result leaves notification settings unchanged.
     */
    val permissionLauncher = registerForActivityResult(e_2()) {

        if (!it) {
            return@registerForActivityResult
        }

        mainViewModel.setNotificationSettings(s_2(requireContext()))
    }

    var adapter: SettingsAdapter? = null

    lateinit var settingsStore: o_2

    /**
     * Only a granted result rebinds every row, so switches that depend on this permission show the
     * new state.
     */
    val trackingPermissionLauncher = registerForActivityResult(e_2()) {
        if (it) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        settingsViewModel.preferences.navigate()

        binding.back.setOnClickListener {
            navigator.navigateBack()
        }

        binding.loadingIndicator.indeterminateTintList = AppTheme.loadingTintList()

        adapter = SettingsAdapter(
            SettingsButtonHandler(this),
            SettingsSwitchHandler(this)
        )

        binding.recycler.adapter = adapter

        // Notification settings are pushed only when accounts are enabled, matching the
        // notifications section that exists only then.
        if (AppTheme.hasAccounts()) {
            mainViewModel.setNotificationSettings(s_2(requireContext()))
        }

        settingsViewModel.loadingState.observe(viewLifecycleOwner) {
            binding.loadingOverlay.isVisible = it
        }
        settingsViewModel.settingsItems.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
        }
        settingsViewModel.pendingEventsView.observeEvent(viewLifecycleOwner) {

            if (!it) {
                return@observeEvent
            }

            // Returns to page_host and keeps it on the stack. A false event does nothing.
            findNavController().popBackStack(R.id.page_host, false)
        }

    }
}
