/*
 * Maps each tapped settings row action to its response on the edit-profile screen. The photo and
 * delete actions open dialogs built with ParticipantClaimDialogBuilder; name, birth date, gender,
 * email, password, nationality, role and start number each navigate to their own edit fragment
 * through the fragment's NavController. Actions without a branch do nothing.
 */
package app.settings

import app.clicks.NavigationActions
import app.clicks.ParticipantClaimDialogBuilder
import com.journeyapps.barcodescanner.f_2
import dialogs.DialogClickListener
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import participant.detail.ParticipantDetailClickListener
import theme.AppTheme

class SettingsActionHandler(private val fragment: SettingsEditProfileFragment) : (SettingsButtonAction) -> Unit {
    override fun invoke(type: SettingsButtonAction): Unit {
        when (type) {
            SettingsButtonAction.IMAGE -> {
                // The photo dialog offers two choices, each handled by a listener that receives
                // the fragment and a distinct number, plus a cancel button.
                val builder = ParticipantClaimDialogBuilder(fragment.requireContext())
                builder.addItem(
                    R.string.take_photo,
                    ParticipantDetailClickListener(fragment, 3)
                )
                builder.addSecondItem(
                    R.string.choose_from_gallery,
                    DialogClickListener(fragment, 1)
                )
                builder.setCancelButton(R.string.cancel)
                // show() is called last so that the dialog appears with all items and buttons
                // already set.
                builder.show()
            }

            // Each edit branch pairs one action with the navigation action leading to its own edit
            // fragment, resolved against the fragment's NavController at tap time.
            SettingsButtonAction.NAME -> NavigationActions.navigateTo(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileNameFragment,
                fragment.getNavController()
            )

            SettingsButtonAction.DATE_OF_BIRTH -> NavigationActions.navigateTo(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileDateOfBirthFragment,
                fragment.getNavController()
            )

            SettingsButtonAction.GENDER -> NavigationActions.navigateTo(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileGenderFragment,
                fragment.getNavController()
            )

            SettingsButtonAction.EMAIL -> NavigationActions.navigateTo(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileEmailFragment,
                fragment.getNavController()
            )

            SettingsButtonAction.PASSWORD -> NavigationActions.navigateTo(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfilePasswordFragment,
                fragment.getNavController()
            )

            SettingsButtonAction.NATIONALITY -> NavigationActions.navigateTo(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileCountryFragment,
                fragment.getNavController()
            )

            SettingsButtonAction.ROLE -> NavigationActions.navigateTo(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileRoleFragment,
                fragment.getNavController()
            )

            // Start number is handled here for any profile, though ProfileObserver lists that row
            // only for participants.
            SettingsButtonAction.START_NUMBER -> NavigationActions.navigateTo(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileStartNumberFragment,
                fragment.getNavController()
            )

            SettingsButtonAction.DELETE_PROFILE -> {
                // Deletion asks for confirmation first: the icon uses the theme's error color, and
                // only the positive remove button runs f_2 with the fragment, while cancel has no
                // listener attached.
                val builder = ParticipantClaimDialogBuilder(fragment.requireContext())
                builder.setIcon(R.drawable.ic_trash, AppTheme.errorColor())
                builder.setTitle(R.string.settings_remove_account_dialog_title)
                builder.setMessage(R.string.settings_remove_account_dialog_message)
                builder.setPositiveButton(
                    R.string.general_remove,
                    f_2(fragment, 2)
                )
                builder.setCancelButton(R.string.general_cancel)
                builder.show()
            }

            else -> Unit
        }
    }
}
