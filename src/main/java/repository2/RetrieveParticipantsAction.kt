package repository2

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import theme.AppTheme

// Searches participants through the service, then saves the returned page through the repository.
/**
 * raceId may be null and is passed to the service unchanged.
 */
class RetrieveParticipantsAction(
  val repository: ParticipantRepository,
  val searchQuery: String,
  val raceId: Long?,
) : suspend () -> PagedCollection<Participant> {

  override suspend fun invoke(): PagedCollection<Participant> {
    // A failed search throws here, so no participants are saved.
    val page = repository.participantService.searchParticipants(AppTheme.eventId(), searchQuery, raceId)
    // Only the page's data list is saved; the caller still receives the whole PagedCollection.
    repository.saveParticipants(page.data)
    return page
  }
}
