package app.concurrency

/**
 * State that tells whether it is active and which [node] it holds.
 */
public interface ActiveHandle {

    public val isActive: Boolean

    /**
     * Nullable; an implementation may hold no node.
     */
    public val node: Node?
}
