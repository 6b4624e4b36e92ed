/*
 * Declares a single reset() operation for implementers to provide.
 */
package app.observers2;

public interface Resettable {
    void reset();
}
