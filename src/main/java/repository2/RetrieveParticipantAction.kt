package repository2

import nu.veldezo.event_core.data.model.Participant
import theme.AppTheme

// Fetches one participant from the service, then saves it through the repository.
class RetrieveParticipantAction(
  val repository: ParticipantRepository,
  val participantId: Long,
) : suspend () -> Participant {

  override suspend fun invoke(): Participant {
    // A failed fetch throws here, and save is never reached.
    val participant = repository.participantService.getParticipant(participantId, AppTheme.eventId())
    repository.save(participant)
    return participant
  }
}
