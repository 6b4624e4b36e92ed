package app.shareresult

import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the given [Continuation] once the map has loaded.
 */
class ContinuationResumer(private val continuation: Continuation<Unit>) :
        GoogleMap.OnMapLoadedCallback {
  /**
   * Callback method for resumption.
   */
  override fun onMapLoaded() = continuation.resume(Unit)
}
