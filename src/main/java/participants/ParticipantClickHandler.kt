package participants

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import util.ParticipantNavigation

/**
 * Item click handler for [FindParticipantsFragment]: when the clicked item
 * is a [Participant], opens it via [ParticipantNavigation.open].
 */
class ParticipantClickHandler(
    private val fragment: FindParticipantsFragment,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // Items of any other type are ignored, so clicking a non-participant row does nothing.
        if (item is Participant) {
            ParticipantNavigation.open(fragment.navController, item.id)
        }
    }
}
