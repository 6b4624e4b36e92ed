/*
 * Seeds the shared edit view model's gender choice from the activity's profile, then adds one
 * radio button per Gender value and routes every tap to selectGender. A button starts checked
 * where its gender equals genderLive's current value. The save button stays disabled while no
 * gender is chosen, and observeSave shows the loader during the save and navigates up once it is
 * done.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileGenderBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.observeSave
import nu.veldezo.shared.data.model.Gender
import theme.AppTheme
import util.lazyNavController

/**
 * Picks the gender of the profile, one option per gender; a finished save closes the screen.
 */
@AndroidEntryPoint
class SettingsEditProfileGenderFragment :
    Hilt_SettingsEditProfileGenderFragment(R.layout.fragment_settings_edit_profile_gender) {

    private val binding by viewBinding(FragmentSettingsEditProfileGenderBinding::bind)

    /** Shared with the other edit screens through the editProfile graph scope. */
    private val settingsViewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }
        binding.loader.indeterminateTintList = AppTheme.color()
        binding.saveButton.setOnClickListener { settingsViewModel.saveGender() }

        // The choice starts from the profile's gender.
        mainViewModel.profile.value?.gender?.let { settingsViewModel.selectGender(it) }
        // Buttons are added fresh on each view creation, and isChecked reads genderLive only once,
        // here, so the seeding above must come before this loop.
        Gender.values().forEach { gender ->
            binding.genders.addView(RadioButton(requireContext()).apply {
                // These buttons come from no layout, so each one gets its own generated id.
                id = View.generateViewId()
                text = getString(gender.translatedName)
                isChecked = gender == settingsViewModel.genderLive.value
                // A click listener, not a check-change one, reports the choice, so setting
                // isChecked above never calls selectGender.
                setOnClickListener { settingsViewModel.selectGender(gender) }
            })
        }

        // Nothing to save until a gender is chosen.
        settingsViewModel.genderLive.observe(viewLifecycleOwner) { binding.saveButton.isEnabled = it != null }
        observeSave(settingsViewModel, binding.saveButton, binding.loader, navController)
    }
}
