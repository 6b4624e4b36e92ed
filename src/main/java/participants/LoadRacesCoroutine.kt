package participants

import ext.getData
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

/**
 * Body of `FindParticipantsViewModel.getRaces`. Calls awaitSession(), then
 * fetches the races from the race repository and reads the result's data.
 */
suspend fun loadRacesCoroutine(model: FindParticipantsViewModel) {
    // Waits for the session before the race repository is queried.
    model.awaitSession()
    model.raceRepository.retrieveRaces().getData()
}
