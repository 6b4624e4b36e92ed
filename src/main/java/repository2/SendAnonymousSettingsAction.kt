package repository2

import app.room.entity.AnonymousSettings
import nu.veldezo.event_core.data.model.EventSettings
import theme.AppTheme

// Sends the settings to the service, then stores the returned settings for the current event.
class SendAnonymousSettingsAction(
  val repository: SettingsRepository,
  val settings: EventSettings,
) : suspend () -> EventSettings {

  override suspend fun invoke(): EventSettings {
    // A failed request throws here, so nothing is stored locally.
    val eventSettings = repository.settingsService.updateEventSettings(settings, AppTheme.eventId())
    // The insert's return value is ignored; the caller always gets the service reply.
    repository.anonymousSettingsDao.insert(AnonymousSettings(AppTheme.eventId(), eventSettings))
    return eventSettings
  }
}
