package tracking

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the map handed to [c].
 */
class MapCameraListener(private val continuation: CancellableContinuation<l4.a_2>) : l4.b_2 {
    override fun c(map: l4.a_2) {
        // Each instance must receive c at most once, since a continuation resumes only once.
        continuation.resume(map)
    }
}
