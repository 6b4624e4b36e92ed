/*
 * Turns a tapped list item into navigation on the fragment's controller: a Participant goes to its
 * own directions, and a ParticipantEvent goes to event directions built from its id.
 */
package following.ui

import directions.ParticipantEventDirections
import navigation.navigateTo
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantEvent
import nu.veldezo.event_core.feature.following.FollowingFragment

class FollowingItemClickHandler(private val fragment: FollowingFragment) : (Any) -> Unit {

    override fun invoke(item: Any) {
        // An item of any other type matches no branch, so nothing happens.
        when (item) {
            is Participant -> fragment.navController.navigateTo(item.toDirections())
            is ParticipantEvent -> fragment.navController.navigateTo(ParticipantEventDirections(item.id))
        }
    }
}
