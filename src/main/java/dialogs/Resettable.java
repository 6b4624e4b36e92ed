/*
 * Declares one method, reset, taking nothing and returning nothing.
 */
package dialogs;

public interface Resettable {
    void reset();
}
