/*
 * One public mutable int value exposed through the Counter interface.
 */
package app.counters;

import app.core.Counter;

public final class SingleCounter implements Counter {
    public int value;
}
