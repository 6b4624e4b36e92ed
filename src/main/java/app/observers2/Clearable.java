/*
 * Declares a single clear() operation for implementers to provide.
 */
package app.observers2;

public interface Clearable {
    void clear();
}
