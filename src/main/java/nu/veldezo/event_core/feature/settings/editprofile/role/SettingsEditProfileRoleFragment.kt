package nu.veldezo.event_core.feature.settings.editprofile.role

import analytics.AnalyticsEvent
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

    private val binding by viewBinding(FragmentSettingsEditProfileRoleBinding::bind, null)

    /**
     * Scoped to the editProfile nav graph, so this screen shares the view model instance with the
     * other screens in that graph.
     */
    private val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.analytics.tracker.track(AnalyticsEvent("role_selection_view", AnalyticsTiming.Default()))

        binding.back.setOnClickListener { navController.popBackStack() }
        binding.saveButton.setOnClickListener { viewModel.clickSaveRole() }
        binding.loader.indeterminateTintList = AppTheme.color()

        // The index passed to clickRole matches the toggle order and the position in the roles
        // list: toggle1 is 0, toggle2 is 1, toggle3 is 2.
        binding.toggleContainer.toggle1.setOnClickListener {
            selectToggle(this, binding.toggleContainer.toggle1)
            viewModel.clickRole(0)
        }
        binding.toggleContainer.toggle2.setOnClickListener {
            selectToggle(this, binding.toggleContainer.toggle2)
            viewModel.clickRole(1)
        }
        binding.toggleContainer.toggle3.setOnClickListener {
            selectToggle(this, binding.toggleContainer.toggle3)
            viewModel.clickRole(2)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.loader.isVisible = it
        }

        // The roles list needs at least three entries, or the indexing below throws.
        viewModel.roles.observe(viewLifecycleOwner) {
            binding.apply {
                toggleContainer.toggleText1.text = it[0]
                toggleContainer.toggleText2.text = it[1]
                toggleContainer.toggleText3.text = it[2]
            }

            // Every roles emission checks toggle1 again, but only visually; clickRole is not
            // called here.
            selectToggle(this, binding.toggleContainer.toggle1)
        }

        viewModel.roleSaved.observeChanges(viewLifecycleOwner) {
            navController.popBackStack()
        }

        // Saving goes through the same path as the save button whenever true arrives.
        viewModel.shouldSave.observe(viewLifecycleOwner) {
            if (it)
                viewModel.clickSaveRole()
        }

        // This replaces the third role's label with the event name. Whichever of this and the
        // roles observer fires last decides the text, and a null event leaves the current text.
        mainViewModel.selectedEvent.observe(viewLifecycleOwner) { event ->
            if (event != null)
                binding.toggleContainer.toggleText3.text = event.name
        }
    }

    companion object {
        // Unchecks every role toggle in the container before checking the given one.
        private fun selectToggle(fragment: SettingsEditProfileRoleFragment, toggle: RoleToggle) {
            // Children of the container that are not RoleToggle are left untouched.
            fragment.binding.toggleContainer.root.forEach {
                if (it is RoleToggle) it.isChecked = false
            }

            toggle.isChecked = true
        }
    }
}
