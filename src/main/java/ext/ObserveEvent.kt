package ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes a stream of one-off events (such as a SingleLiveEvent) with [onEvent], for as long as
 * [owner] is alive.
 */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner) { onEvent(it) }
}
