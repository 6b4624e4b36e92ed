/*
 * Fetches the current event's shortcuts from ShortcutService inside apiCall and caches them keyed
 * by event id.
 */
package repository2

import app.api.ShortcutService
import theme.AppTheme
import app.room.dao.ShortcutDao
import app.room.dao.ShortcutDao3
import app.room.entity.ListShortcutsEntity
import ext.apiCall

class ShortcutRepository constructor(
    val listShortcutsCacheDao: ShortcutDao3,
    val shortcutsDao: ShortcutDao,
    val shortcutService: ShortcutService,
) {

    // Loads the current event's shortcuts and stores the list in the cache.
    suspend fun retrieveShortcuts() =
        AppTheme.eventId().let { eventId ->
            apiCall {
                // The event id is read once, so the fetch and the cache row share it.
                val shortcuts = shortcutService.getShortcuts(eventId)
                // Runs only after getShortcuts returns, so a thrown error skips caching.
                listShortcutsCacheDao.insertListShortcuts(
                    ListShortcutsEntity(eventId, shortcuts)
                )
                // The list becomes the block's result.
                shortcuts
            }
        }

}
