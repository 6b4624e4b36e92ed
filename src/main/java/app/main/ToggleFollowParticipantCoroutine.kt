/*
 * Flips whether a participant is followed. It unfollows when the participant is followed and
 * follows otherwise, then publishes the returned data to _participantEvents.
 */
package app.main

import ext.getData
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel

internal suspend fun toggleFollowParticipantCoroutine(
    viewModel: MainViewModel,
    participant: Participant
) {
    // The choice uses the following flag as it was when the participant was passed in.
    val followResult = if (participant.following) {
        viewModel.participantRepository.unfollowParticipant(participant.id)
    }
    else {
        viewModel.participantRepository.followParticipant(participant.id, null)
    }
    val updated = followResult.getData()
    // When getData yields null, _participantEvents keeps its previous value and observers get no
    // update.
    if (updated != null) {
        viewModel._participantEvents.value = updated
    }
}

/** What RemoveParticipantListener launches: [toggleFollowParticipantCoroutine] for [participant]. */
class ToggleFollowParticipantCoroutine(
    private val viewModel: MainViewModel,
    private val participant: Participant
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = toggleFollowParticipantCoroutine(viewModel, participant)
}
