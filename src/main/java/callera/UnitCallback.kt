package callera

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import l4.a_2

// Resumes the waiting coroutine once the map callback fires.
class UnitCallback(private val dispatcher: Continuation<Unit>) : a_2.d_2 {

    /**
     * A continuation may be resumed only once, so this must fire once.
     */
    override fun a() {
        dispatcher.resume(Unit)
    }
}
