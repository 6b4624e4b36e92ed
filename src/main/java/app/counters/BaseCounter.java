package app.counters;

/**
 * Base of the counters that add their own int counts (ExtendedPairCounter, QuadCounter).
 */
public class BaseCounter {
}
