package tracking

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [continuation] once the map callback fires.
 */
class MapReadyContinuation(private val continuation: Continuation<Unit>) : l4.a_2.d_2 {
    override fun a() {
        // Resumes with Unit: the waiting coroutine gets only the signal, no value.
        continuation.resume(Unit)
    }
}
