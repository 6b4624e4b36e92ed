/*
 * Bridges the map's ready callback into a coroutine, resuming the suspended caller with the
 * GoogleMap when it arrives.
 */
package app.shareresult

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MapReadyListener(private val continuation: CancellableContinuation<GoogleMap>) :
        OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) = continuation.resume(googleMap)
}
