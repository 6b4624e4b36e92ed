/*
 * Holds the selfie screen's state as LiveData streams and writes a captured bitmap to a temporary
 * JPEG, handing its Uri to a callback. The overlay id picks which overlay record is observed, and
 * the overlay list is combined with that record for consumers. Saving runs on the IO dispatcher,
 * caches the resulting Uri, and calls back on Main.
 */
package nu.veldezo.event_core.feature.selfie

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import events.EventTracker as Session
import livedata.combineLatest as combineWith
import base.BaseViewModel
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository2.ParticipantRepository
import repository2.SelfieRepository
import nu.veldezo.event_core.data.model.SelfieOverlay
import ext.mediate
import logging.AppLogger
import rh.createTempImageFile
import rh.uriForFile
import selfie.retrieveOverlays

class SelfieViewModel(
    val selfieRepository: SelfieRepository,
    private val overlayRepository: ParticipantRepository,
    val session: Session
) : BaseViewModel() {

    /**
     * Set only after a successful save; once set, every later saveImageTemp call returns this Uri
     * without writing again, even if a different bitmap is passed.
     */
    private var savedUri: Uri? = null
    private var overlay: SelfieOverlay? = null

    // Data
    val bitmapLiveData = MutableLiveData<Bitmap?>()
    val bitmapSource = bitmapLiveData
    private val savedUriLiveData = MutableLiveData<Uri?>()
    val savedUriSource = savedUriLiveData.mediate()
    val uriLiveData = MutableLiveData<Uri?>()
    val uriSource = uriLiveData.mediate()

    // Overlay
    private val overlayIdLiveData = MutableLiveData<Long?>()
    /**
     * A null id is mapped to -1L, so the repository is still queried. Each new id drops the
     * previous source and subscribes to the stream for the new one.
     */
    val overlayLiveData = overlayIdLiveData.switchMap {
        overlayRepository.observeParticipant(it ?: -1L)
    }
    /**
     * Starts true before any loading call is made.
     */
    override val isLoading = MutableLiveData(true)
    val overlaysLiveData = MutableLiveData<List<SelfieOverlay>?>()
    val overlaysSource = overlaysLiveData.combineWith(overlayLiveData)

    // Saving
    val isSaving = MutableLiveData<Boolean?>()
    val savingSource = isSaving.mediate()

    /** Whether the user lets the event use the selfie; sent with it. */
    val allowEventUse = MutableLiveData(false)

    init {
        viewModelScope.launch {
            retrieveOverlays()
        }
    }

    /**
     * If no Uri is cached and bitmap is null, the method returns without calling onSaved.
     */
    fun saveImageTemp(bitmap: Bitmap?, onSaved: (Uri) -> Unit) {
        savedUri?.let {
            // The image was already saved, so the saved URI is passed on directly
            onSaved(it)
            return
        }

        bitmap ?: return
        viewModelScope.launch(Dispatchers.IO) {
            startLoading()
            try {
                val temp = createTempImageFile()
                val out = FileOutputStream(temp)
                // JPEG quality 98 on the 0–100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 98, out)
                out.close()
                val uri = uriForFile(temp)
                savedUri = uri
                // The callback is moved to the Main dispatcher, while the file work above stays on
                // IO.
                withContext(Dispatchers.Main) {
                    onSaved(uri)
                }
            } catch (e: Exception) {
                AppLogger.d(e)
            }
            // Runs after both a successful save and a caught failure, pairing the startLoading
            // call above.
            stopLoading()
        }
    }
}
