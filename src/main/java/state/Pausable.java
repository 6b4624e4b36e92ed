/*
 * Declares a single pause() operation for implementers to provide.
 */
package state;

public interface Pausable {
    void pause();
}
