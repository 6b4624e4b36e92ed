/*
 * Declares a single refresh() operation for implementers to provide.
 */
package app.observers2;

public interface Refreshable {
    void refresh();
}
