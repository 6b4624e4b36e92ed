package participants

import app.clicks.NavigationActions
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

/**
 * Settings click handler for [FindParticipantsFragment]: navigates to the
 * settings fragment via [NavigationActions.navigateTo].
 */
class SettingsClickHandler(
    private val fragment: FindParticipantsFragment,
) : () -> Unit {
    override fun invoke() {
        NavigationActions.navigateTo(
            R.id.action_findParticipantsFragment_to_settingsFragment,
            fragment.navController,
        )
    }
}
