package participants

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment
import util.ParticipantNavigation

/**
 * Item click handler for [SearchParticipantsFragment]: when the clicked item is a [Participant],
 * opens it via [ParticipantNavigation.open].
 */
class SearchParticipantClickHandler(
    private val fragment: SearchParticipantsFragment,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        if (item is Participant) {
            ParticipantNavigation.open(fragment.navController, item.id)
        }
    }
}
