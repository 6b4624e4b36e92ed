package nu.veldezo.event_core.feature.share_result

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import ext.mediate
import app.shareresult.runOnSelfieClicked
import app.shareresult.runRetrieveRace
import app.shareresult.runSaveImageTemp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository2.ParticipantRepository
import repository2.ProfileRepository
import repository2.RaceRepository

class ShareResultViewModel(
    internal val resultRepository: ProfileRepository,
    private val participantRepository: ParticipantRepository,
    internal val shareRepository: RaceRepository,
) : BaseViewModel() {

    val participantId = MutableLiveData<Long>()

    /**
     * Nothing is observed until participantId gets a value; a new id drops the previous
     * participant subscription.
     */
    val participant = participantId.switchMap { participantRepository.observeParticipant(it) }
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
                runRetrieveRace(raceId)
            }
        }
        shareRepository.observeRace(participant?.raceId ?: -1L)
    }

    /** The selfie shown over the map; empty until one is taken. */
    val selfie = MutableLiveData<Uri?>()

    /** Opens the selfie camera for this participant, or asks for a profile first. */
    fun takeSelfie() {
        viewModelScope.launch { runOnSelfieClicked() }
    }

    /** Saves [bitmap] as a temporary PNG off the main thread and hands its URI to [onResult]. */
    fun saveImageTemp(bitmap: Bitmap, onResult: (Uri) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { runSaveImageTemp(bitmap, onResult) }
    }

    /** The loading overlay shows while the share image is saved. */
    suspend fun awaitInit() = withContext(Dispatchers.Main) { loadingInput.value = true }

    suspend fun awaitCompletion() = withContext(Dispatchers.Main) { loadingInput.value = false }
}
