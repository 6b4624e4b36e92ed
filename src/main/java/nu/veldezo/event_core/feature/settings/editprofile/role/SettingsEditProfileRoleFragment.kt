/*
 * Lets the user choose one of three profile roles with toggles and save it through the
 * edit-profile view model. A click ticks its toggle here and passes the role's index to the view
 * model. LiveData observers then drive the loader, the role labels, the saved role, and navigation
 * back once saving is done. The view model is scoped to the editProfile nav graph, so this screen
 * shares its state with the other destinations in that graph.
 */
package nu.veldezo.event_core.feature.settings.editprofile.role

import analytics.AnalyticsEvent
import app.settings.profilerole.ProfileEventSettingsObserver
import app.settings.profilerole.ProfileRoleObserver
import analytics.AnalyticsParams as AnalyticsTiming
import android.os.Bundle
import android.view.View
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.observeValue as observeChanges
import ext.viewBinding
import util.lazyNavController
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileRoleBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.AppTheme

@AndroidEntryPoint
class SettingsEditProfileRoleFragment : Hilt_SettingsEditProfileRoleFragment(R.layout.fragment_settings_edit_profile_role) {

    val binding by viewBinding(FragmentSettingsEditProfileRoleBinding::bind, null)

    /**
     * Scoped to the R.id.editProfile graph, so one instance is shared by every destination in that
     * graph and lives as long as the graph stays on the back stack.
     */
    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)
    /**
     * Activity-scoped, so profile and selected event come from the same instance other screens
     * use.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on each onViewCreated, so a view recreated after returning from the back stack logs
        // the event again.
        viewModel.analytics.tracker.track(AnalyticsEvent("role_selection_view", AnalyticsTiming.Default()))

        binding.back.setOnClickListener { navController.popBackStack() }
        // Saving does not navigate here; the pop back comes from the roleSaved observer below.
        binding.saveButton.setOnClickListener { viewModel.clickSaveRole() }
        binding.loader.indeterminateTintList = AppTheme.color()

        // The index passed to clickRole matches the toggle order and the position in the roles
        // list: participant is 0, volunteer is 1, supporter is 2.
        binding.toggleContainer.participantToggle.setOnClickListener {
            selectToggle(binding.toggleContainer.participantToggle)
            viewModel.clickRole(0)
        }
        binding.toggleContainer.volunteerToggle.setOnClickListener {
            selectToggle(binding.toggleContainer.volunteerToggle)
            viewModel.clickRole(1)
        }
        binding.toggleContainer.supporterToggle.setOnClickListener {
            selectToggle(binding.toggleContainer.supporterToggle)
            viewModel.clickRole(2)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.loader.isVisible = it
        }

        // Reads indices 0 to 2 without checking, so the list must hold at least three entries or
        // this throws IndexOutOfBoundsException.
        viewModel.roles.observe(viewLifecycleOwner) {
            binding.apply {
                toggleContainer.toggleText1.text = it[0]
                toggleContainer.toggleText2.text = it[1]
                toggleContainer.toggleText3.text = it[2]
            }

            // Every roles emission checks the participant toggle again, but only visually;
            // clickRole is not called here.
            selectToggle(binding.toggleContainer.participantToggle)
        }

        // Then the saved role: the profile's role goes to the view model, whose role is ticked.
        mainViewModel.profile.observe(viewLifecycleOwner, ProfileEventSettingsObserver(this))
        viewModel.profileRoleLive.observe(viewLifecycleOwner, ProfileRoleObserver(this))

        // Leaves the screen once the view model reports the role was saved, whether the save came
        // from the button or from shouldSave.
        viewModel.roleSaved.observeChanges(viewLifecycleOwner) {
            navController.popBackStack()
        }

        // A true value saves the same way the save button does; false is ignored.
        viewModel.shouldSave.observe(viewLifecycleOwner) {
            if (it)
                viewModel.clickSaveRole()
        }

        // Overwrites the third label set from roles; a later roles emission puts it[2] back until
        // selectedEvent emits again, and a null event leaves the label untouched.
        mainViewModel.selectedEvent.observe(viewLifecycleOwner) { event ->
            if (event != null)
                binding.toggleContainer.toggleText3.text = event.name
        }
    }

    // Unchecks every role toggle in the container before checking the given one.
    fun selectToggle(toggle: RoleToggle) {
        // Walks only the container's direct children and skips any that are not RoleToggle, so
        // nested toggles would stay checked.
        binding.toggleContainer.root.forEach {
            if (it is RoleToggle) it.isChecked = false
        }

        toggle.isChecked = true
    }
}
