/*
 * Declares one method, refresh, taking nothing and returning nothing.
 */
package following.ui;

public interface Reloadable {
    void refresh();
}
