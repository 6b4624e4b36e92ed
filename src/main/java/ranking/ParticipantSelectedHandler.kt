/*
 * Handles a participant tap in the ranking list. It first tracks a rankings_click_participant
 * analytics event carrying the participant id, then navigates to the participant's details through
 * navigateSafe.
 */
package ranking

import analytics.AnalyticsEvent as TrackingEvent
import analytics.AnalyticsParams as TrackingProperty
import app.extensions.navigateSafe as navigateSafely
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class ParticipantSelectedHandler(
    private val fragment: RankingListFragment,
) : (Participant) -> Unit {

    override fun invoke(data: Participant) {
        fragment.viewModel.analytics.track(
            TrackingEvent("rankings_click_participant", TrackingProperty.ParticipantId(data.id))
        )
        fragment.navController.navigateSafely(
            data.detailsDirections()
        )
    }
}
