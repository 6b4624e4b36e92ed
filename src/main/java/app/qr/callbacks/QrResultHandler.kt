/*
 * Feeds scanned text into the scan fragment's view model, where lastCode is shared state that
 * gates repeats. A parsed code starts a coroutine that brackets the follow request with
 * startLoading and stopLoading, and any decode or parse failure is reported through positionData
 * instead.
 */
package app.qr.callbacks

import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import events.tracx.rekordlopet.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ProfileQr
import nu.veldezo.event_core.feature.qr.ScanQrFragment

/**
 * Barcode callback: deduplicate, decode Base64 JSON into [ProfileQr], then follow the participant.
 */
class QrResultHandler(
    private val fragment: ScanQrFragment,
) : BarcodeCallback {
  override fun barcodeResult(result: BarcodeResult) {
    val code = result.result.text ?: return
    // Only a change of text gets through, so one code is followed once until a different code is
    // scanned.
    if (code == fragment.viewModel.lastCode) return
    fragment.viewModel.lastCode = code
    try {
      val json = String(Base64.decode(code, Base64.NO_WRAP))
      val qr = fragment.viewModel.moshi.adapter(ProfileQr::class.java).fromJson(json)
      qr?.let {
        with(fragment.viewModel) {
          viewModelScope.launch {
            startLoading()
            participantRepository.followParticipant(it.id, it.token).data?.let { p -> participantData.value = p }
            stopLoading()
          }
        }
      }
    } catch (e: Exception) {
      // Invalid Base64 or JSON ends here, with the message resource id set on positionData.
      fragment.viewModel.positionData.value = R.string.scan_qr_invalid_data
    }
  }

  override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) = Unit
}
