package app.main

import app.util.apiCall
import app.util.getData
import nu.veldezo.event_core.feature.main.MainViewModel

internal suspend fun handleParticipantDeepLinkCoroutine(
    viewModel: MainViewModel,
    participantId: Long
) {
    // Look the participant up first
    val cached = viewModel.eventRepository.retrieveParticipant(participantId)
    // Otherwise retrieve it through an API call by participant ID
    val result = cached ?: apiCall {
        // Only reached when the cache returned null.
        viewModel.eventRepository.retrieveParticipantAction(participantId)
    }.getData()
    // When neither the cache nor the API gives a participant, the current value stays unchanged.
    if (result != null) {
        viewModel.followedParticipantEventsMutable.value = result
    }
}
