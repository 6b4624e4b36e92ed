package adapter

/**
 * A row holder that lets go of what it shows (images being loaded) when it is recycled.
 */
interface Unbindable {
    fun unbind()
}
