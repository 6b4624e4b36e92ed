/*
 * Returns a copy of the view model's current participant, made on the Default dispatcher, or null
 * when no participant is set.
 */
package participant.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

suspend fun ParticipantDetailViewModel.refreshStats(): Participant? =
    withContext(Dispatchers.Default) { participant.value?.copy() }
