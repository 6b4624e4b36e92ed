/*
 * Single callback contract: implementers provide onDone, taking no arguments and returning
 * nothing.
 */
package app.ui.observers;

public interface DoneListener {
    void onDone();
}
