package callera

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.google.android.gms.maps.GoogleMap

// Resumes the waiting coroutine once the map callback fires.
class UnitCallback(private val dispatcher: Continuation<Unit>) : GoogleMap.OnMapLoadedCallback {

    /**
     * A continuation may be resumed only once, so this must fire once.
     */
    override fun onMapLoaded() {
        dispatcher.resume(Unit)
    }
}
