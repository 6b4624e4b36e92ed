package nu.veldezo.event_core.feature.participants

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

/**
 * The actions of [FindParticipantsFragment] in the navigation graph.
 */
object FindParticipantsFragmentDirections {
    /** Opens the participant search. */
    fun actionSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_search)
}
