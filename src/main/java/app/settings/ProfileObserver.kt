/*
 * Rebuilds the edit-profile settings list whenever a non-null Profile arrives and submits it to
 * the fragment's adapter. Rows go in a fixed order: header, name, birth date, email, password,
 * gender and nationality, then the optional role rows and the delete button. Missing values show
 * as empty text rather than dropping the row, so the row count depends only on the theme and the
 * role.
 */
package app.settings

import androidx.lifecycle.Observer
import app.country.CountryLookup
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import items.SettingsItem
import theme.AppTheme
import util.formatDate

class ProfileObserver<T>(private val fragment: SettingsEditProfileFragment) : Observer<T?> {
    override fun onChanged(value: T?) {
        if (value != null) {
            val profile = value as Profile
            val eventSettings = profile.eventSettings
            // Computed before the list is built because the role row added later reuses it; an
            // absent role gives empty text.
            val roleName = if (eventSettings?.role != null) {
                fragment.getString(eventSettings.role.nameRes)
            } else {
                ""
            }

            val items = ArrayList<SettingsItem>()
            items.add(SettingsItem.ProfileHeader(profile.photoUrl, profile.initials()))
            items.add(
                SettingsItem.Setting(
                    profile.fullName(),
                    SettingsButtonAction.NAME
                )
            )

            val birthDate = profile.birthDate
            val dateText = if (birthDate != null) {
                formatDate(
                    date = birthDate,
                    style = FormatStyle.SHORT
                )
            } else {
                ""
            }
            items.add(SettingsItem.Setting(dateText, SettingsButtonAction.DATE_OF_BIRTH))

            val email = profile.email
            items.add(
                SettingsItem.Setting(
                    email ?: "",
                    SettingsButtonAction.EMAIL
                )
            )
            // The password row never shows a value; it exists only to be tapped.
            items.add(SettingsItem.Setting("", SettingsButtonAction.PASSWORD))

            val gender = profile.gender
            val genderText = if (gender != null) {
                fragment.getString(gender.translatedName)
            } else {
                ""
            }
            items.add(SettingsItem.Setting(genderText, SettingsButtonAction.GENDER))

            val nationality = profile.nationality
            // A null or empty nationality skips the lookup; any other code goes through
            // CountryLookup, which throws if country data is not loaded and falls back to WORLD
            // for an unknown code.
            val nationalityText = if (!nationality.isNullOrEmpty()) {
                CountryLookup.findCountry(nationality).localizedName()
            } else {
                ""
            }
            items.add(SettingsItem.Setting(nationalityText, SettingsButtonAction.NATIONALITY))

            // Role rows appear only when the theme lets users choose a role; the start-number row
            // also needs the participant role.
            if (AppTheme.isRoleSelectable()) {
                items.add(SettingsItem.Divider)
                items.add(SettingsItem.Setting(roleName, SettingsButtonAction.ROLE))

                if (eventSettings?.role != null && eventSettings.role == ProfileRole.PARTICIPANT) {
                    val startNumber = eventSettings.startNumber
                    items.add(
                        SettingsItem.Setting(
                            startNumber ?: "",
                            SettingsButtonAction.START_NUMBER
                        )
                    )
                }
            }

            items.add(SettingsItem.Divider)
            items.add(SettingsItem.Button(null, SettingsButtonAction.DELETE_PROFILE))

            val adapter = fragment.adapter
            // Without an adapter the built list is dropped.
            if (adapter != null) {
                adapter.submitList(items)
            }
        }
    }
}
