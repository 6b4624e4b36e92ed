package repository2

import app.network.ApiResponse
import app.theme.AppTheme
import ext.apiCall
import nu.veldezo.event_core.data.model.Shortcut

suspend fun ShortcutRepository.retrieveShortcut(eventId: Long): ApiResponse<Shortcut> = apiCall {
        // The participant id is read at call time, so the result follows whoever is current.
        shortcutService.getShortcut(eventId, AppTheme.currentParticipantId())
            .also { shortcutsDao.insert(it) }
    }
