package app.core;

/**
 * A holder of mutable int counts (the counters of app.counters), read and written through their
 * public fields.
 */
public interface Counter {
}
