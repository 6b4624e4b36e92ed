/*
 * Holds one public mutable int value in a subclass of AlertDialogListeners.
 */
package app.counters;

public final class ExtendedTripleCounter extends AlertDialogListeners {
    public int value;
}
