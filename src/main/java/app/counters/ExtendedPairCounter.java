/*
 * Holds two public mutable int fields on top of BaseCounter's members.
 */
package app.counters;

public final class ExtendedPairCounter extends BaseCounter {
    public int first;
    public int second;
}
