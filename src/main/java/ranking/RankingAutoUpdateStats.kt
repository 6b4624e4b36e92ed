/*
 * Republishes the participant's stats and the race state to raceStatePair every second, forever,
 * so it runs until its coroutine is cancelled.
 */
package ranking

import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.ranking.RankingViewModel

class RankingAutoUpdateStats(val model: RankingViewModel, val participant: Participant, val race: Race) {

    suspend fun run() {
        val observable = model.raceStatePair
        while (true) {
            observable.value = Pair(participant.toStats(), race.state)
            delay(1000L)
        }
    }

}
