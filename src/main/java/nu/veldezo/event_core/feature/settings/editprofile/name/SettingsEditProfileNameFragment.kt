package nu.veldezo.event_core.feature.settings.editprofile.name

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileNameBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.observeSave
import theme.AppTheme
import util.lazyNavController

/**
 * Edits the first and last name of the profile; a finished save closes the screen.
 */
@AndroidEntryPoint
class SettingsEditProfileNameFragment :
    Hilt_SettingsEditProfileNameFragment(R.layout.fragment_settings_edit_profile_name) {

    private val binding by viewBinding(FragmentSettingsEditProfileNameBinding::bind)

    /** Shared with the other edit screens through the editProfile graph scope. */
    private val settingsViewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }
        binding.loader.indeterminateTintList = AppTheme.color()
        binding.saveButton.setOnClickListener { settingsViewModel.save() }

        // The fields start from the profile; what is typed goes to the view model's inputs.
        mainViewModel.profile.value?.let { profile ->
            binding.firstName.setText(profile.firstName)
            binding.lastName.setText(profile.lastName)
        }
        settingsViewModel.firstNameInput.value = binding.firstName.text.toString()
        settingsViewModel.lastNameInput.value = binding.lastName.text.toString()
        binding.firstName.doAfterTextChanged { settingsViewModel.firstNameInput.value = it.toString() }
        binding.lastName.doAfterTextChanged { settingsViewModel.lastNameInput.value = it.toString() }

        // While saving, the loader stands in place of the save button.
        observeSave(settingsViewModel, binding.saveButton, binding.loader, navController)
    }
}
