package app.qr.callbacks

import androidx.lifecycle.Observer
import errors.ErrorHandler
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.shared.data.model.NetworkError

/**
 * Observes scan error string resources and reports them to [ErrorHandler] as a [NetworkError].
 */
class ScanErrorObserver(
    private val fragment: ScanQrFragment,
) : Observer<Int?> {
  override fun onChanged(value: Int?) {
    // A null value means no error, so nothing is posted; each resource id becomes one scanError
    // message.
    value?.let {
      ErrorHandler.instance.report(
          NetworkError(
              null,
              null,
              mapOf("scanError" to listOf(fragment.errorMessage(it)))
          )
      )
    }
  }
}
