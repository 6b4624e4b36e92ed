package tracking

import navigation.navigateTo
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * Called when the user selects a participant; navigates to that participant.
 */
class ParticipantSelectedHandler(private val fragment: TrackingMapFragment) : (Participant) -> Unit {
    override fun invoke(participant: Participant) {
        // Navigation goes through navigateSafely and the fragment's own controller, using the
        // participant's detail directions.
        fragment.navController.navigateTo(participant.detailDirections())
    }
}
