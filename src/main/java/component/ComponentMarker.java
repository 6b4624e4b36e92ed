package component;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Marks the application graph.
 */
public interface ComponentMarker extends GeneratedComponent {
}
