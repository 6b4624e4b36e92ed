/*
 * Looks the race up by id in the rankings repository and puts its title in the event; if the
 * lookup yields null, no event is sent.
 */
package ranking

import analytics.AnalyticsEvent
import analytics.AnalyticsParams as EventParams
import nu.veldezo.event_core.feature.ranking.RankingViewModel

/**
 * Sends an analytics event for a click on a race.
 */
class RaceClickTracker(
    private val viewModel: RankingViewModel, private val raceId: Long
) {

    suspend fun track() {
        viewModel.rankingsRepository.loadRace(raceId)?.let {
            viewModel.analytics.track(
                AnalyticsEvent(
                    "rankings_click_race",
                    EventParams.RaceClick(raceId, it.title)
                )
            )
        }
    }

}
