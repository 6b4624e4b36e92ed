/*
 * Three public mutable int fields exposed through the Counter interface, nothing more.
 */
package app.counters;

import app.core.Counter;

public final class TripleCounter implements Counter {
    public int first;
    public int second;
    public int third;
}
