package app.main

import ext.apiCall
import ext.getData
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.main.MainViewModel
import repository2.RetrieveParticipantAction

internal suspend fun handleParticipantDeepLinkCoroutine(
    viewModel: MainViewModel,
    participantId: Long
) {
    // Look the participant up first
    val cached = viewModel.participantRepository.participantDao.getParticipant(participantId)
    // Otherwise retrieve it through an API call by participant ID
    val result = cached ?: apiCall {
        // Only reached when the cache returned null.
        RetrieveParticipantAction(viewModel.participantRepository, participantId).invoke()
    }.getData()
    // When neither the cache nor the API gives a participant, the current value stays unchanged.
    if (result != null) {
        viewModel._followedParticipantEvents.value = result
    }
}

/** What ProfileObserver launches for a participant notification: [handleParticipantDeepLinkCoroutine]. */
class HandleParticipantDeepLinkCoroutine(
    private val viewModel: MainViewModel,
    private val participantId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handleParticipantDeepLinkCoroutine(viewModel, participantId)
}
