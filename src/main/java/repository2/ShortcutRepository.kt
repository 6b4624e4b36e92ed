package repository2

import app.api.ShortcutService
import app.core.AppTheme
import app.room.dao.ShortcutDao
import app.room.dao.ShortcutDao3
import app.room.entity.ListShortcutsEntity
import ext.apiCall

class ShortcutRepository constructor(
    private val listShortcutsCacheDao: ShortcutDao3,
    private val shortcutsDao: ShortcutDao,
    private val shortcutService: ShortcutService,
) {

    // Loads the current event's shortcuts and stores the list in the cache.
    suspend fun retrieveShortcuts() =
        AppTheme.currentEventId().let { eventId ->
            apiCall {
                // If this fetch throws, nothing is written to the cache.
                val shortcuts = shortcutService.getShortcuts(eventId)
                // Keyed by the eventId read once above, so the cache entry matches the fetched
                // list.
                listShortcutsCacheDao.insert(
                    ListShortcutsEntity(eventId, shortcuts)
                )
                shortcuts
            }
        }

}
