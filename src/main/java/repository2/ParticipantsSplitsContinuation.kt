package repository2

import app.network.ApiResponse
import app.room.entity.SplitsEntity
import app.theme.AppTheme
import ext.apiCall
import nu.veldezo.event_core.data.model.Split

suspend fun ParticipantsRepository.retrieveSplits(eventId: Long): ApiResponse<List<Split>> = apiCall {
        // Splits are stored together with eventId, so each event gets its own entry.
        participantService.getParticipantSplits(eventId, AppTheme.currentParticipantId())
            .also { participantSplitsDao.insert(SplitsEntity(eventId, it)) }
    }
