package app.concurrency

/**
 * The node an [ActiveHandle] holds (NodeHolder carries one).
 */
open class Node
