/*
 * Declares one method, update, taking nothing and returning nothing.
 */
package updates;

public interface Updatable {
    void update();
}
