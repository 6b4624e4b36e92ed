package participants

import ext.getData
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

/**
 * Body of `FindParticipantsViewModel.getRaces`. Calls startLoading(), then
 * fetches the races from the race repository and reads the result's data.
 */
suspend fun loadRacesCoroutine(model: FindParticipantsViewModel) {
    model.startLoading()
    model.repository.retrieveRaces().getData()
    model.stopLoading()
}
