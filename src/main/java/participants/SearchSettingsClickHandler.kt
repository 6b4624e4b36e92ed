/*
 * A no-argument callback for the participant search screen: each call passes the
 * search-to-settings navigation action and the fragment's navigation controller to
 * NavigationActions.navigateTo.
 */
package participants

import app.clicks.NavigationActions
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

/**
 * Settings click handler for [SearchParticipantsFragment]: navigates to the settings fragment.
 */
class SearchSettingsClickHandler(
    private val fragment: SearchParticipantsFragment,
) : () -> Unit {
    override fun invoke() {
        NavigationActions.navigateTo(
            R.id.action_searchParticipantsFragment_to_settingsFragment,
            fragment.navController,
        )
    }
}
