/*
 * Shows the notifications step of profile setup as two toggle rows, one per notification channel.
 * Each onStart reads whether the "general" and "live_tracking" channels are enabled and pushes
 * that map into the view model. The observer registered in onViewCreated then rebinds both rows,
 * so the UI follows channel changes made outside the app. The next button sends the switches'
 * checked states through sendNotificationSettings, using the shared setup view model's scope.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.profile.setup.sendNotificationSettings
import nu.veldezo.event_core.data.model.EventSettings
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.databinding.FragmentProfileSetupNotificationsBinding
import databinding.ToggleRowBinding
import events.tracx.rekordlopet.R
import ext.viewBinding
import notifications.isChannelEnabled
import theme.AppTheme
import views.getColorFromAttr

@dagger.hilt.android.AndroidEntryPoint
class ProfileSetupNotificationsFragment : Hilt_ProfileSetupNotificationsFragment(R.layout.fragment_profile_setup_notifications) {

    private val binding by viewBinding(FragmentProfileSetupNotificationsBinding::bind)
    private val viewModel by viewModels<ProfileSetupNotificationsViewModel>()

    // setup view model shared between nested setup fragments
    private val setupViewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    /**
     * A null arguments bundle gives -1, while a bundle without the key gives Bundle's default of
     * 0; either value is printed as is in the title.
     */
    private val pageNumber by lazy { arguments?.getInt("extra_page_number") ?: -1 }
    private val isLastPage by lazy { arguments?.getBoolean("extra_is_last_page", false) ?: false }

    override fun onStart() {
        super.onStart()

        val notificationManager = NotificationManagerCompat.from(requireContext())
        val general = notificationManager.isChannelEnabled("general")
        val liveTracking = notificationManager.isChannelEnabled("live_tracking")
        // onStart runs after onViewCreated, so the observer already exists when this value is set,
        // and returning to the screen re-reads the channel states.
        viewModel.mutableSettings.value = mapOf(
            "general" to general,
            "live_tracking" to liveTracking,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = "%d. %s".format(
            pageNumber,
            getString(R.string.profile_setup_notifications_title)
        )
        // The same button either advances or finishes, depending on whether the setup flow marked
        // this page as last.
        binding.nextButton.setText(if (!isLastPage) R.string.general_next else R.string.general_finish)

        // set on click listeners
        binding.nextButton.setOnClickListener {
            // next or finish the setup, with what the switches say
            val rows = binding.toggleContainer
            // The launch runs in the nav-graph-scoped view model's scope, so it is not cancelled
            // when this fragment's view is destroyed, only when the profileSetup graph's entry is
            // cleared.
            setupViewModel.viewModelScope.launch {
                // The values are read at click time; a disabled row is also unchecked, so its
                // channel is always sent as false.
                sendNotificationSettings(setupViewModel, EventSettings(general = rows.generalUpdates.toggle.isChecked, live = rows.liveTrackingUpdates.toggle.isChecked))
            }
        }

        // observe state
        viewModel.settings.observe(viewLifecycleOwner) { settings ->
            bindToggleRow(
                binding.toggleContainer.generalUpdates,
                R.string.profile_reminders_general_updates,
                hasDivider = true,
                enabled = settings["general"] ?: true,
            )
            // A missing key defaults to true, which shows the row as checked and enabled.
            bindToggleRow(
                binding.toggleContainer.liveTrackingUpdates,
                R.string.profile_reminders_live_tracking_updates,
                hasDivider = false,
                enabled = settings["live_tracking"] ?: true,
            )
        }
    }

    /**
     * The enabled flag drives both the checked state and interactivity, so a channel that is off
     * cannot be switched on from this row.
     */
    fun bindToggleRow(toggleRow: ToggleRowBinding, @StringRes textRes: Int, hasDivider: Boolean, enabled: Boolean) {
        toggleRow.icon.imageTintList = AppTheme.primaryColor
        val thumbColor = AppTheme.primaryColor()
        // Checked thumbs take the theme's primary color, and unchecked thumbs take
        // colorOnBackground.
        toggleRow.toggle.thumbTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
            intArrayOf(thumbColor, toggleRow.root.getColorFromAttr(R.attr.colorOnBackground))
        )
        val trackColor = AppTheme.primaryColor()
        toggleRow.toggle.trackTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
            intArrayOf(
                ColorUtils.setAlphaComponent(trackColor, 130),
                ContextCompat.getColor(toggleRow.root.context, R.color.color_on_background_12)
            )
        )
        toggleRow.icon.setImageResource(R.drawable.ic_bell_padded)
        toggleRow.title.setText(textRes)
        toggleRow.toggle.isChecked = enabled
        toggleRow.toggle.isEnabled = enabled
        toggleRow.divider.visibility = if (hasDivider) View.VISIBLE else View.GONE

        // Disabled rows fade the icon, title and switch to 30% opacity, while the divider stays
        // unchanged.
        val alpha = if (enabled) 1f else 0.3f
        toggleRow.icon.alpha = alpha
        toggleRow.title.alpha = alpha
        toggleRow.toggle.alpha = alpha
    }

    companion object
}
