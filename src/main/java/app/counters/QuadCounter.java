/*
 * Four public mutable int fields added to BaseCounter, with no methods.
 */
package app.counters;

public final class QuadCounter extends BaseCounter {
    public int first;
    public int second;
    public int third;
    public int fourth;
}
