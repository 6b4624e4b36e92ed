package repository2

import app.room.entity.AnonymousSettings
import nu.veldezo.event_core.data.model.EventSettings
import theme.AppTheme

// Sends the changed settings to the service, then stores the returned settings for the current event.
/**
 * Sends only the entries in updates.
 */
class UpdateAnonymousSettingsAction(
  val repository: SettingsRepository,
  val updates: Map<String, Boolean>,
) : suspend () -> EventSettings {

  override suspend fun invoke(): EventSettings {
    // A failed patch throws here, so this run stores nothing.
    val eventSettings = repository.settingsService.patchEventSettings(updates, AppTheme.eventId())
    // The full settings returned by the service are stored, not just the changed keys.
    repository.anonymousSettingsDao.insert(AnonymousSettings(AppTheme.eventId(), eventSettings))
    return eventSettings
  }
}
