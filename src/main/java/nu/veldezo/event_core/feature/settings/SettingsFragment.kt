/*
 * Hosts the settings screen, a RecyclerView whose SettingsAdapter shows the rows from
 * SettingsViewModel.settingsItems and sends taps to button and switch handlers that hold this
 * fragment. Two activity-result launchers reload the profile after a positive result. The view
 * model's loading flag shows or hides an overlay, and its pending-events signal pops the stack
 * back to page_host. When the app has accounts, notification settings are pushed to the
 * activity-scoped MainViewModel.
 */
package nu.veldezo.event_core.feature.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.settings.handlers.SettingsAdapter
import app.settings.handlers.SettingsButtonHandler
import app.settings.handlers.SettingsSwitchHandler
import theme.AppTheme
import result.ResultContract
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.observeValue
import ext.viewBinding
import alrovio.EventsFilterContract
import feedback.EmailHelper
import navigation.lazyNavigator
import nu.veldezo.event_core.feature.main.MainViewModel
import androidx.core.app.NotificationManagerCompat

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_settings) {

    /**
     * This block detaches the adapter from the RecyclerView and clears the field; onViewCreated
     * builds a fresh adapter each time the view is recreated.
     */
    private val binding by viewBinding(SettingsViewBinder) {
        recycler.adapter = null
        adapter = null
    }
    val settingsViewModel by viewModels<SettingsViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()
    private val navigator by lazyNavigator()
    val navController: NavController
        get() = NavHostFragment.findNavController(this)

    /**
     * Launchers are registered as property initializers, during construction, which the Activity
     * Result API requires to happen before the fragment is started. A false result returns early
     * and nothing is refreshed.
     */
    val permissionLauncher = registerForActivityResult(ResultContract()) {

        if (!it) {
            return@registerForActivityResult
        }

        mainViewModel.setNotificationSettings(NotificationManagerCompat.from(requireContext()))
        // A registration signs in too: its profile is loaded for the list.
        settingsViewModel.loadProfile()
    }

    /**
     * Nullable because it exists only between onViewCreated and binding cleanup, so every use goes
     * through a safe call.
     */
    var adapter: SettingsAdapter? = null

    /**
     * Reading this before it is assigned throws.
     */
    lateinit var configBridge: EventsFilterContract

    /** Fills in and sends the feedback mails. */
    val emailHelper = EmailHelper()

    /**
     * On success every row is rebound in place, and only then is the profile reloaded.
     */
    val trackingPermissionLauncher = registerForActivityResult(ResultContract()) {
        if (it) {
            adapter?.notifyDataSetChanged()
            // A login: the signed-in user's profile is loaded, so the list shows the account at once.
            settingsViewModel.loadProfile()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        settingsViewModel.preferences.navigate()

        binding.back.setOnClickListener {
            navigator.navigateBack()
        }

        binding.loadingIndicator.indeterminateTintList = AppTheme.color()

        adapter = SettingsAdapter(
            SettingsButtonHandler(this),
            SettingsSwitchHandler(this)
        )

        binding.recycler.adapter = adapter

        // The notification settings are pushed only when accounts exist, the same condition under
        // which the view model builds the notifications section.
        if (AppTheme.hasAccounts()) {
            mainViewModel.setNotificationSettings(NotificationManagerCompat.from(requireContext()))
        }

        settingsViewModel.loadingState.observe(viewLifecycleOwner) {
            binding.loadingOverlay.isVisible = it
        }
        settingsViewModel.settingsItems.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
        }
        // Only a true value pops back to page_host. Passing inclusive false keeps page_host itself
        // on the stack.
        settingsViewModel.pendingEventsView.observeValue(viewLifecycleOwner) {

            if (!it) {
                return@observeValue
            }

            navController.popBackStack(R.id.page_host, false)
        }

    }
}
