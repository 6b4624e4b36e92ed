package repository2

import app.network.ApiResponse
import ext.apiCall
import nu.veldezo.event_core.data.model.FollowingResponse
import theme.AppTheme

/**
 * Fetches the participants that the user follows in the current event and stores them, so the
 * following lists and the map show them.
 */
suspend fun ParticipantRepository.retrieveFollowing(): ApiResponse<FollowingResponse> = apiCall {
    participantService.getFollowingForEvent(AppTheme.eventId(), "race")
        .also { participantDao.insertAll(it.participants) }
}
