/*
 * An ActiveHandle that is never active and only carries its node.
 */
package app.concurrency

class NodeHolder(
    override val node: Node,
) : ActiveHandle {
    override val isActive get() = false
    override fun toString(): String = super.toString()
}
