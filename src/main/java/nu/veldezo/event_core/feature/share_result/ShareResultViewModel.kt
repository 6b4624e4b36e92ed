package nu.veldezo.event_core.feature.share_result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import ext.mediate
import kotlinx.coroutines.launch
import repository2.ParticipantRepository
import repository2.ProfileRepository
import repository2.RaceRepository

class ShareResultViewModel(
    private val resultRepository: ProfileRepository,
    private val participantRepository: ParticipantRepository,
    private val shareRepository: RaceRepository,
) : BaseViewModel() {

    val participantId = MutableLiveData<Long>()

    /**
     * Nothing is observed until participantId gets a value; a new id drops the previous
     * participant subscription.
     */
    private val participant = participantId.switchMap { participantRepository.observeParticipant(it) }
    val loadingInput = MutableLiveData<Boolean>()

    override val loading = loadingInput
    val sharingInput = MutableLiveData<Boolean>()

    val sharing = sharingInput.mediate()
    val imageReadyInput = MutableLiveData<Boolean>()
    val imageReady = imageReadyInput.mediate()

    /**
     * Every participant emission starts a new result refresh and re-subscribes to its race; a null
     * participant observes race id -1 instead.
     */
    val shareResult = participant.switchMap { participant ->
        participant?.let {
            val raceId = it.raceId
            viewModelScope.launch {
                shareRepository.retrieveRace(raceId)
            }
        }
        shareRepository.observeRace(participant?.raceId ?: -1L)
    }
}
