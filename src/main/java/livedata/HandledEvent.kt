package livedata

/**
 * A value that a LiveData carries to be acted on once: the first observer to ask for it gets it,
 * later ones (for example after a configuration change) get null.
 */
class HandledEvent<T>(private val content: T) {
    private var handled = false

    fun getEventIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
