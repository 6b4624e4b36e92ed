/*
 * Bundles the settings service and settings DAO that the settings actions call through.
 */
package repository2

import app.api.EventSettingsService
import app.room.dao.AnonymousSettingsDao

class SettingsRepository(
  val settingsService: EventSettingsService,
  val anonymousSettingsDao: AnonymousSettingsDao
) {
}
