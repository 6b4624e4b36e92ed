/*
 * Shows a profile's country in the edit-country fragment. Data is cast to Profile, so any other
 * non-null type throws, while null data or a missing country code leaves the field unchanged.
 */
package app.settings.country

import androidx.lifecycle.Observer
import app.country.CountryLookup
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment

class ProfileCountryObserver<T>(
    private val fragment: SettingsEditProfileCountryFragment,
) : Observer<T> {

    override fun onChanged(data: T) {
        val profile = data as Profile? ?: return
        profile.countryCode?.let { countryCode ->
            fragment.binding.country.setText(CountryLookup.findCountry(countryCode).name)
        }
    }
}
