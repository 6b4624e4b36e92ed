package app.counters;

/**
 * Base of ExtendedTripleCounter, which adds its own int count.
 */
public class AlertDialogListeners {
}
