package repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiResponse
import entities.SplitsResult
import ext.apiCall
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import theme.AppTheme

/**
 * The multi-sport stats fetched through one repository, kept per participant for its observers.
 */
class MellaRelSplits {
    private val results = mutableMapOf<Long, MutableLiveData<SplitsResult?>>()

    private fun results(participantId: Long) = results.getOrPut(participantId) { MutableLiveData() }

    /** The last stats fetched for [participantId]; null until they are fetched. */
    fun observe(participantId: Long): LiveData<SplitsResult?> = results(participantId)

    fun save(result: SplitsResult) {
        results(result.participantId).postValue(result)
    }
}

/**
 * Fetches the multi-sport stats of [participantId] and hands them to the observers of
 * [ParticipantRepository.mellaRelSplits].
 */
suspend fun ParticipantRepository.refreshMellaRelSplits(participantId: Long): ApiResponse<List<MellaRelStatsItem>> = apiCall {
    participantService.getParticipantStats(participantId, AppTheme.eventId())
        .also { mellaRelSplits.save(SplitsResult(participantId, it)) }
}
