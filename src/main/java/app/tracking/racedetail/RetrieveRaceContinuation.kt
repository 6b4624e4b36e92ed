/*
 * Loads the race with the given id from the race repository through getData.
 */
package app.tracking.racedetail

import ext.getData
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailViewModel

internal suspend fun RaceDetailViewModel.retrieveRace(raceId: Long) {
    // Retrieve the race
    raceRepository.retrieveRace(raceId).getData()
}
