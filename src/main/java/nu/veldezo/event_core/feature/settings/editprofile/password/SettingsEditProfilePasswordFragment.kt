/*
 * Copies each edit of the old and new password fields into the shared edit view model's inputs,
 * and the save button asks it to savePassword. observeSave puts the loader in place of the button
 * while saving and navigates up once the save is done. Nothing seeds the inputs here, so until the
 * user types they keep whatever the graph-scoped view model held before.
 */
package nu.veldezo.event_core.feature.settings.editprofile.password

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfilePasswordBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.observeSave
import theme.AppTheme
import util.lazyNavController

/**
 * Changes the password: the current one and the new one go in one save; a finished save closes the screen.
 */
@AndroidEntryPoint
class SettingsEditProfilePasswordFragment :
    Hilt_SettingsEditProfilePasswordFragment(R.layout.fragment_settings_edit_profile_password) {

    private val binding by viewBinding(FragmentSettingsEditProfilePasswordBinding::bind)

    /** Shared with the other edit screens through the editProfile graph scope. */
    private val settingsViewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }
        binding.loader.indeterminateTintList = AppTheme.color()
        binding.saveButton.setOnClickListener { settingsViewModel.savePassword() }

        // doAfterTextChanged runs after every change, so each input holds the field's whole
        // current text, not just the last keystroke.
        binding.oldPassword.doAfterTextChanged { settingsViewModel.oldPasswordInput.value = it.toString() }
        binding.newPassword.doAfterTextChanged { settingsViewModel.newPasswordInput.value = it.toString() }

        observeSave(settingsViewModel, binding.saveButton, binding.loader, navController)
    }
}
