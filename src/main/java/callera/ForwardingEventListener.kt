package callera

import l4.a_2
import l4.b_2
import app.concurrency.i_2

// Hands the map it receives to the waiting continuation.
class ForwardingEventListener(private val source: i_2<a_2>) : b_2 {
    /**
     * Passes the received listener straight to source; nothing is kept here.
     */
    override fun c(listener: a_2) {
        source.i(listener)
    }
}
