package app.main

import app.util.getData
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel

internal suspend fun toggleFollowParticipantCoroutine(
    viewModel: MainViewModel,
    participant: Participant
) {
    // A participant that is already followed gets unfollowed, and any other participant gets
    // followed.
    val followResult = if (participant.following) {
        viewModel.eventRepository.unfollowParticipant(participant.id)
    }
    else {
        viewModel.eventRepository.followParticipant(participant.id, null)
    }
    val updated = followResult.getData()
    // On failure the previous value stays and no update is emitted.
    if (updated != null) {
        viewModel.participantEventsMutable.value = updated
    }
}
