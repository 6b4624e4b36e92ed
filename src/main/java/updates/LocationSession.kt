package updates

/**
 * A running stream of location updates for the map, which its owner ends with [stop].
 */
interface LocationSession {
    /** Ends the updates; the map passes false when it stops following a participant. */
    fun stop(animate: Boolean)
}
