/*
 * Declares a single reload() operation for implementers to provide.
 */
package tracking;

public interface Reloadable {
    void reload();
}
