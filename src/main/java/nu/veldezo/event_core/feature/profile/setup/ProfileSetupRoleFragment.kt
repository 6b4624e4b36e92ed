/*
 * Builds the wizard page where the user picks a role. Toggle clicks write the role into a
 * page-scoped view model, whose LiveData drives the toggles' checked state, the next button's
 * enabled state and the container's content description. The next button either finishes setup
 * through the wizard-wide view model and then opens the main screen, or moves to the next step.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.profile.setup.RoleSelectionObserver
import nu.veldezo.event_core.data.model.ProfileRole
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.databinding.FragmentProfileSetupRoleBinding

@AndroidEntryPoint
class ProfileSetupRoleFragment : Hilt_ProfileSetupRoleFragment(R.layout.fragment_profile_setup_role) {
    internal val binding by viewBinding(FragmentProfileSetupRoleBinding::bind)

    private val roleViewModel: ProfileSetupRoleViewModel by viewModels()
    /**
     * Scoped to the profileSetup navigation graph, so every wizard page that asks for it this way
     * gets the same instance.
     */
    internal val setupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    /**
     * getInt returns 0 for a missing key, so -1 appears only when the fragment has no arguments;
     * page 3 gives the title "3. " followed by the role title.
     */
    private val pageNumber by lazy { arguments?.getInt("extra_page_number") ?: -1 }
    internal val lastPageFlag by lazy { arguments?.getBoolean("extra_is_last_page", false) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set title with page number
        binding.title.text = String.format(
            "%d. %s",
            pageNumber,
            getString(R.string.profile_setup_role_title),
        )

        // Handle toggle clicks
        binding.toggleContainer.participantToggle.setOnClickListener { roleViewModel.setRole(ProfileRole.PARTICIPANT) }
        binding.toggleContainer.volunteerToggle.setOnClickListener { roleViewModel.setRole(ProfileRole.VOLUNTEER) }
        binding.toggleContainer.supporterToggle.setOnClickListener { roleViewModel.setRole(ProfileRole.SUPPORTER) }

        // Handle next button click
        binding.nextButton.setOnClickListener {
            // The last page, or a volunteer or supporter on any page, ends setup and leaves for
            // the main screen. A participant on another page goes on to the next page.
            if (lastPageFlag || setupViewModel.role != ProfileRole.PARTICIPANT) {
                // Leaves once the server holds the finished setup, so the profile then loads as set up.
                viewLifecycleOwner.lifecycleScope.launch {
                    // If onSetupFinished returns false the page stays put; the coroutine is
                    // cancelled when the view is destroyed.
                    if (setupViewModel.onSetupFinished()) findNavController().navigate(R.id.action_profileSetupRoleFragment_to_mainFragment)
                }
            } else {
                setupViewModel.nextStep()
            }
        }

        roleViewModel.role.observe(viewLifecycleOwner, RoleSelectionObserver(this))
        // The role starts as PARTICIPANT, so the button starts enabled.
        roleViewModel.role.observe(viewLifecycleOwner) { role ->
            binding.nextButton.isEnabled = role != null
        }
        // Gives accessibility services the role's enum name, for example "VOLUNTEER".
        roleViewModel.roleDescription.observe(viewLifecycleOwner) { description ->
            binding.toggleContainer.root.contentDescription = description
        }
    }

    /**
     * Unchecks every RoleToggle among the container's direct children, then checks selected, so it
     * ends as the only checked one of them; forEach does not reach nested views.
     */
    internal fun selectToggle(selected: RoleToggle) {
        binding.toggleContainer.root.forEach {
            if (it is RoleToggle) it.setChecked(false)
        }
        selected.setChecked(true)
    }
}
