/*
 * With no stored profile, this sets rankingsStateMut to true; with a stored profile, it sets
 * loadingMut to true.
 */
package participant.detail

import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

suspend fun ParticipantDetailViewModel.thisIsMe() {
        when (repository.loadStoredProfile()) {
            null -> rankingsStateMut.setValue(true)
            else -> loadingMut.setValue(true)
        }
    }
