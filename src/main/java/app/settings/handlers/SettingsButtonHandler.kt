/*
 * Maps each settings row action to its response: launching the login or register activity through
 * the fragment's result launchers, showing dialogs for logout and feedback, navigating to
 * sub-screens, or opening the privacy policy and terms URLs. The handler is a function object
 * called with one action at a time. Inside with(fragment), calls such as requireActivity,
 * requireContext, navController, permissionLauncher and mainViewModel are made on the fragment.
 * Actions without a branch do nothing.
 */
package app.settings.handlers

import android.content.Intent
import android.net.Uri
import app.clicks.ParticipantClaimDialogBuilder
import app.clicks.NavigationActions.navigateTo
import theme.AppTheme
import sh.Customization
import events.tracx.rekordlopet.R
import ext.openUrl
import feedback.ReportBugAction
import feedback.SuggestionAction
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity
import participant.detail.ParticipantDetailClickListener

/**
 * Implements the (SettingsButtonAction) -> Unit function type, so an instance can be passed
 * wherever a plain callback is expected; it keeps only the fragment reference.
 */
class SettingsButtonHandler(
    private val fragment: SettingsFragment
) : (SettingsButtonAction) -> Unit {
    /**
     * The when block is the last expression inside with, so the expression body yields Unit to
     * match the declared return type.
     */
    override fun invoke(action: SettingsButtonAction): Unit = with(fragment) {
        when (action) {
            SettingsButtonAction.LOG_IN -> {
                // Open login activity
                val customization = Customization(
                    AppTheme.themeResId,
                    intArrayOf(
                        R.anim.activity_bounce_enter,
                        R.anim.activity_bounce_exit
                    )
                )

                // Login and register pass the same theme and bounce animations under
                // extra_customization, and the login result comes back through
                // trackingPermissionLauncher.
                fragment.trackingPermissionLauncher.launch(
                    Intent(requireActivity(), LoginActivity::class.java)
                        .putExtra("extra_customization", customization)
                )
            }
            SettingsButtonAction.REGISTER -> {
                // Open register activity
                val customization = Customization(
                    AppTheme.themeResId,
                    intArrayOf(
                        R.anim.activity_bounce_enter,
                        R.anim.activity_bounce_exit
                    )
                )

                // Unlike login, register goes through permissionLauncher rather than
                // trackingPermissionLauncher, and it also sets extra_uses_poe_editor to true.
                permissionLauncher.launch(
                    Intent(requireActivity(), RegisterActivity::class.java)
                        .putExtra("extra_uses_poe_editor", true)
                        .putExtra("extra_customization", customization)
                )
            }
            SettingsButtonAction.LOG_OUT -> {
                // Nothing is logged out when the dialog opens; the yes button hands the fragment
                // and the fixed id 2 to ParticipantDetailClickListener, which runs only when that
                // button is tapped.
                ParticipantClaimDialogBuilder(requireContext()).apply {
                    setTitle(R.string.profile_logout_dialog_title)
                    setMessage(R.string.profile_logout_dialog_message)

                    // Start logout flow
                    setPositiveButton(
                        string = R.string.general_yes,
                        onClick = ParticipantDetailClickListener(
                            fragment = fragment,
                            id = 2
                        )
                    )

                    setCancelButton(R.string.general_no)
                }.show()
            }
            SettingsButtonAction.EDIT_PROFILE ->
                // Open edit profile
                navigateTo(R.id.action_settingsFragment_to_settingsEditProfileFragment, navController)
            // Each navigation row uses a fixed action id from the settings fragment and the
            // fragment's own navController.
            SettingsButtonAction.FEATURES ->
                navigateTo(R.id.action_settingsFragment_to_settingsFeaturesFragment, navController)
            SettingsButtonAction.UNITS ->
                navigateTo(R.id.action_settingsFragment_to_settingsUnitsFragment, navController)
            SettingsButtonAction.APPEARANCE ->
                navigateTo(R.id.action_settingsFragment_to_settingsAppearanceFragment, navController)
            SettingsButtonAction.FEEDBACK -> {
                val emailHelper = fragment.emailHelper
                val context = requireContext()
                // The profile is read once, when the row is tapped, and only the bug report action
                // receives it; the suggestion action is built without it.
                val profile = mainViewModel.profile.value
                val appName = context.getString(R.string.app_name)

                // A single SENDTO intent with a mailto: URI and the feedback address is built
                // here, and the same instance is handed to both button actions.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    type = "text/plain"
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
                }

                // Bug report and suggestion get separate action objects that share the same
                // intent, context, app name and emailHelper.
                ParticipantClaimDialogBuilder(context).apply {
                    setFirstButton(
                        string = R.string.feedback_report_bug,
                        onClick = ReportBugAction(intent, context, appName, emailHelper, profile)
                    )

                    setSecondButton(
                        string = R.string.feedback_suggestion,
                        onClick = SuggestionAction(intent, context, appName, emailHelper)
                    )

                    setCancelButton(R.string.general_cancel)
                }.show()
            }
            // The current event's privacyPolicyUrl wins; if there is no current event, or its URL
            // is null, the app's string resource is used instead.
            SettingsButtonAction.PRIVACY_POLICY -> {
                val url =
                    AppTheme.currentEvent.value?.privacyPolicyUrl ?: AppTheme.context.getString(R.string.privacy_policy_url)
                openUrl(url)
            }
            // Uses the same fallback order as the privacy policy, but reads termsConditionsUrl and
            // the terms_conditions_url resource.
            SettingsButtonAction.TERMS_OF_USE -> {
                val url =
                    AppTheme.currentEvent.value?.termsConditionsUrl ?: AppTheme.context.getString(R.string.terms_conditions_url)
                openUrl(url)
            }
            SettingsButtonAction.ABOUT ->
                // Open about fragment
                navigateTo(R.id.action_settingsFragment_to_aboutBottomSheetFragment, navController)
            // The edit-profile actions are not rows of this screen (SettingsActionHandler takes them).
            else -> Unit
        }
    }
}
