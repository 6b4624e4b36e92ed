package repository2

import app.network.ApiResponse
import app.room.entity.SplitsEntity
import theme.AppTheme
import ext.apiCall
import nu.veldezo.event_core.data.model.SportSplits

suspend fun ParticipantRepository.retrieveSplits(participantId: Long): ApiResponse<List<SportSplits>> = apiCall {
        // Splits are stored under the participant id, so each participant gets its own entry.
        participantService.getParticipantSplits(participantId, AppTheme.eventId())
            .also { participantSplitsDao.insert(SplitsEntity(participantId, it)) }
    }
