package callera

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// Hands the map it receives to the waiting continuation.
class ForwardingEventListener(private val source: CancellableContinuation<GoogleMap>) : OnMapReadyCallback {
    /**
     * Passes the received listener straight to source; nothing is kept here.
     */
    override fun onMapReady(listener: GoogleMap) {
        source.resume(listener)
    }
}
