/*
 * Lets the user pick a country for their profile from a dialog of flag emojis and then save it.
 * The chosen alpha-2 code lives in a SettingsEditProfileViewModel scoped to the editProfile
 * navigation graph. The fragment writes codes into that view model and shows whatever code it
 * currently holds. The profile from the activity-scoped MainViewModel seeds the code only while it
 * is still empty. Saving calls saveCountry, and the view model reports loading, enabled state and
 * the saved event back through LiveData.
 */
package nu.veldezo.event_core.feature.settings.editprofile.country

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.observeValue
import ext.viewBinding
import app.country.CountryLookup
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileCountryBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import theme.AppTheme
import util.lazyNavController

@AndroidEntryPoint
class SettingsEditProfileCountryFragment :
    Hilt_SettingsEditProfileCountryFragment(R.layout.fragment_settings_edit_profile_country) {

    val binding by viewBinding(FragmentSettingsEditProfileCountryBinding::bind)

    /**
     * Scoped to the editProfile navigation graph, so countryCode and the loading state are shared
     * by the screens in that graph and outlive this fragment's view.
     */
    private val settingsViewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    /**
     * Sorted by localized name once, when the fragment is created. The dialog's which index maps
     * straight into this list, so the dialog items must come from this same list in the same
     * order.
     */
    private val countries = CountryLookup.getCountries().filterNot { it.alpha2 == "xx" }
        .sortedBy { it.localizedName() }

    @Suppress("UNUSED_PARAMETER")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            back.setOnClickListener { navController.navigateUp() }
            saveButton.setOnClickListener {
                binding.country.clearFocus()

                settingsViewModel.saveCountry()
            }

            loader.indeterminateTintList = AppTheme.color()

            with(country) {
                setIconTint(AppTheme.primaryColor())
                setOnClickListener {
                    MaterialAlertDialogBuilder(requireContext()).apply {
                        // Each item shows only the flag emoji, with one entry per country in the
                        // sorted order.
                        val array = countries.map { it.emojiFlag() }
                            .toTypedArray()
                        setItems(array) { _, which ->
                            settingsViewModel.countryCode.value = countries[which].alpha2
                        }
                        setCancelable(true)
                    }.show()
                }
            }
        }

        settingsViewModel.isLoading.observe(viewLifecycleOwner) { binding.loader.isVisible = it }
        // Any emission of saved closes the screen, whatever value it carries.
        settingsViewModel.saved.observe(viewLifecycleOwner) { navController.navigateUp() }
        settingsViewModel.countryCode.observe(viewLifecycleOwner) {
            // The match here is exact and case-sensitive against the filtered list. A code that is
            // not in the list gives null text, which leaves the field blank.
            binding.country.setText(countries.find { country -> country.alpha2 == it }?.emojiFlag())
        }
        settingsViewModel.saveEnabledLive.observeValue(viewLifecycleOwner) { binding.saveButton.isEnabled = it }

        // Matches and stores the alpha-2 code. A null user or null country falls back to "NL".
        mainViewModel.profile.observe(viewLifecycleOwner) { user ->
            val newCountryCode = CountryLookup.getCountries()
                .filterNot { it.alpha2 == "xx" }
                .find { it.alpha2.equals(user?.country ?: "NL", ignoreCase = true) }
                ?.alpha2

            // Seeds the code only while none is set, so a later profile emission never overwrites
            // a country the user already picked in this graph.
            if (settingsViewModel.countryCode.value.isNullOrEmpty()) settingsViewModel.countryCode.value =
                newCountryCode
        }
    }

}
