package nu.veldezo.event_core.feature.settings.editprofile.email

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.settings.email.EmailTextListener
import app.settings.email.ProfileEmailObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.addTextChangedCallback
import ext.viewBinding
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileEmailBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.observeSave
import theme.AppTheme
import util.lazyNavController

/**
 * Edits the e-mail address of the profile; a finished save closes the screen.
 */
@AndroidEntryPoint
class SettingsEditProfileEmailFragment :
    Hilt_SettingsEditProfileEmailFragment(R.layout.fragment_settings_edit_profile_email) {

    val binding by viewBinding(FragmentSettingsEditProfileEmailBinding::bind)

    /** Shared with the other edit screens through the editProfile graph scope. */
    val vm by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }
        binding.loader.indeterminateTintList = AppTheme.color()
        binding.saveButton.setOnClickListener { vm.saveEmail() }

        // What is typed goes to the view model; the field starts from the profile's address.
        binding.editEmailField.addTextChangedCallback(EmailTextListener(this))
        mainViewModel.profile.observe(viewLifecycleOwner, ProfileEmailObserver<Profile?>(this))

        observeSave(vm, binding.saveButton, binding.loader, navController)
    }
}
