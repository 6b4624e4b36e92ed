/*
 * Declares a callback with one method, onResult, that takes no arguments and returns nothing.
 */
package app.circuitbreaker;

public interface Callback {
    void onResult();
}
