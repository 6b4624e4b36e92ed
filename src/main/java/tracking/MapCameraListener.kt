package tracking

import kotlin.coroutines.resume
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the map handed to [onMapReady].
 */
class MapCameraListener(private val continuation: CancellableContinuation<GoogleMap>) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        // Each instance must receive onMapReady at most once, since a continuation resumes only once.
        continuation.resume(map)
    }
}
