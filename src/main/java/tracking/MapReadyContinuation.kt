package tracking

import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [continuation] once the map callback fires.
 */
class MapReadyContinuation(private val continuation: Continuation<Unit>) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        // Resumes with Unit: the waiting coroutine gets only the signal, no value.
        continuation.resume(Unit)
    }
}
