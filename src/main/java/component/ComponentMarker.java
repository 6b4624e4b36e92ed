package component;

/**
 * Marks the application graph.
 */
public interface ComponentMarker {
}
