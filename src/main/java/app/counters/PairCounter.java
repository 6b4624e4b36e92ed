/*
 * Two public mutable int fields behind the Counter interface, with no behaviour.
 */
package app.counters;

import app.core.Counter;

public final class PairCounter implements Counter {
    public int first;
    public int second;
}
