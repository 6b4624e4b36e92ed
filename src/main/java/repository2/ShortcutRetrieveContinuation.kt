/*
 * Fetches a shortcut scoped to AppTheme's event id, saves it via shortcutsDao, and returns it as
 * an ApiResponse.
 */
package repository2

import app.network.ApiResponse
import theme.AppTheme
import ext.apiCall
import nu.veldezo.event_core.data.model.Shortcut

suspend fun ShortcutRepository.retrieveShortcut(shortcutId: Long): ApiResponse<Shortcut> = apiCall {
        shortcutService.getShortcut(shortcutId, AppTheme.eventId())
            .also { shortcutsDao.insertShortcut(it) }
    }
