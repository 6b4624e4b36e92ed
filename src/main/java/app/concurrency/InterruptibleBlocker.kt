/*
 * Lets a blocking call on one thread be interrupted when a parent Job is cancelled. The thread is
 * captured at construction, so the object must be created on the thread to interrupt. park
 * registers a cancelling handler, invoke interrupts the thread at most once, and resume ends the
 * wait. States go ACTIVE to RESUME through resume, or ACTIVE to INTERRUPT to DONE through invoke.
 */
package app.concurrency

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class)
class InterruptibleBlocker(
    private val parent: Job,
) : (Throwable?) -> Unit {
    private val thread = Thread.currentThread()
    private var handle: DisposableHandle? = null

    @Volatile
    private var _state = STATE_ACTIVE

    companion object {
        const val STATE_ACTIVE = 0
        const val STATE_RESUME = 1
        const val STATE_INTERRUPT = 2
        const val STATE_DONE = 3

        @JvmField
        val STATE: AtomicIntegerFieldUpdater<InterruptibleBlocker> =
            AtomicIntegerFieldUpdater.newUpdater(InterruptibleBlocker::class.java, "_state")
    }

    fun park() {
        // With invokeImmediately set, an already cancelling parent runs invoke during this call
        // and interrupts the current thread.
        handle = parent.invokeOnCompletion(
            onCancelling = true,
            invokeImmediately = true,
            handler = this,
        )

        while (true) {
            when (val state = _state) {
                STATE_ACTIVE -> {
                    // Whether the CAS from ACTIVE to ACTIVE succeeds or fails, the loop re-reads
                    // or breaks, so park never blocks. Reaching RESUME here throws.
                    if (STATE.compareAndSet(this, STATE_ACTIVE, STATE_ACTIVE)) break
                }
                STATE_INTERRUPT -> break
                STATE_DONE -> break
                else -> illegalState(state)
            }
        }
    }

    fun resume() {
        while (true) {
            when (val state = _state) {
                // Winning this CAS stops any later invoke, which returns on RESUME, from
                // interrupting the thread.
                STATE_ACTIVE -> if (STATE.compareAndSet(this, STATE_ACTIVE, STATE_RESUME)) break
                // spin until the pending interrupt has been delivered
                STATE_INTERRUPT -> {}
                STATE_DONE -> {
                    // clear the interrupt flag set by invoke
                    Thread.interrupted()
                    return
                }
                else -> illegalState(state)
            }
        }

        handle?.dispose()
    }

    override fun invoke(throwable: Throwable?) {
        while (true) {
            when (val state = _state) {
                // Only one caller can move ACTIVE to INTERRUPT, so the thread is interrupted at
                // most once.
                STATE_ACTIVE -> if (STATE.compareAndSet(this, STATE_ACTIVE, STATE_INTERRUPT)) break
                STATE_RESUME -> return
                STATE_INTERRUPT -> return
                STATE_DONE -> return
                else -> illegalState(state)
            }
        }
        thread.interrupt()
        // DONE is set only after the interrupt, so when resume sees DONE the flag it clears is
        // already set.
        _state = STATE_DONE
    }

    fun illegalState(state: Int): Nothing =
        throw IllegalStateException("Illegal state $state")
}
