package participants

import ext.getData
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

/**
 * Body of `FindParticipantsViewModel.getParticipantsForRace`. Fetches the
 * participants for [raceId] and, when data came back, pushes it onto the
 * view model via addPage(data, true). Wrapped in startLoading() and
 * stopLoading().
 */
suspend fun loadParticipantsCoroutine(model: FindParticipantsViewModel, raceId: Long?) {
    model.startLoading()
    // true resets the list, so a new race's participants replace earlier pages instead of
    // appending.
    model.participantRepository.searchParticipants(query = "", raceId = raceId).getData()?.let { response ->
        model.addPage(response, true)
    }
    model.stopLoading()
}
