/*
 * Lets the user pick a date of birth through the platform DatePickerDialog and save it. The
 * fragment is itself the dialog's OnDateSetListener. onDateSet writes a LocalDate into birthDate
 * of the SettingsEditProfileViewModel, which is shared across the editProfile graph. The field
 * displays the view model's birthDateText rather than formatting the date itself. The profile from
 * MainViewModel seeds birthDate only while it is null. Saving calls saveDateOfBirth, and the saved
 * event navigates back.
 */
package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.observeValue
import ext.viewBinding
import java.util.Calendar
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileDateOfBirthBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.AppTheme
import util.lazyNavController

@AndroidEntryPoint
class SettingsEditProfileDateOfBirthFragment :
    Hilt_SettingsEditProfileDateOfBirthFragment(R.layout.fragment_settings_edit_profile_date_of_birth),
    DatePickerDialog.OnDateSetListener {

    private val binding by viewBinding(FragmentSettingsEditProfileDateOfBirthBinding::bind)

    private val settingsViewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    @Suppress("UNUSED_PARAMETER")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            back.setOnClickListener { navController.navigateUp() }
            saveButton.setOnClickListener {
                binding.dateOfBirth.clearFocus()

                settingsViewModel.saveDateOfBirth()
            }

            with(loader) {
                indeterminateTintList = AppTheme.color()
            }

            with(dateOfBirth) {
                setIconTint(AppTheme.primaryColor())
                setOnClickListener {
                    // The picker always opens on today's date, not on the birthDate currently
                    // held.
                    val calendar = Calendar.getInstance()
                    DatePickerDialog(
                        requireContext(),
                        this@SettingsEditProfileDateOfBirthFragment,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    ).show()
                }
                // Gaining focus opens the picker in the same way a click does.
                setOnFocusChangeListener { _, hasFocus -> if (hasFocus) performClick() }
            }
        }

        settingsViewModel.isLoading.observe(viewLifecycleOwner) { binding.loader.isVisible = it }
        // Shows text derived by the view model, not the LocalDate itself.
        settingsViewModel.birthDateText.observe(viewLifecycleOwner) { binding.dateOfBirth.setText(it) }
        // Any emission of saved closes the screen.
        settingsViewModel.saved.observe(viewLifecycleOwner) { navController.navigateUp() }
        settingsViewModel.saveEnabledLive.observeValue(viewLifecycleOwner) { binding.saveButton.isEnabled = it }

        // Seeds birthDate from the profile only while it is null, so a date picked here survives
        // later profile emissions. A null user leaves it null.
        mainViewModel.profile.observe(viewLifecycleOwner) { user ->
            if (settingsViewModel.birthDate.value == null) settingsViewModel.birthDate
                .value = user?.dateOfBirth
        }
    }

    /**
     * The dialog calls this only when the user confirms a date. Cancelling the dialog does not
     * reach here.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Handle the selected date
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.set(
            year,
            month,
            dayOfMonth,
            0,
            0,
            0
        )

        // Clearing focus lets the focus listener fire again the next time the field gains focus.
        binding.dateOfBirth.clearFocus()
        // DatePicker months are 0-based while LocalDate months are 1-based. For example, picking 5
        // March 2000 arrives as month 2 and is stored as LocalDate.of(2000, 3, 5).
        settingsViewModel.birthDate.value =
            java.time.LocalDate.of(year, month + 1, dayOfMonth)
    }

}
