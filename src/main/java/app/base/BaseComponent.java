/*
 * Abstract type with no members that combines marker, entry-point and injector interfaces.
 */
package app.base;

import component.ComponentMarker;
import entrypoint.ComponentEntryPoint;
import injection.ComponentInjector;

public abstract class BaseComponent implements ComponentMarker, ComponentEntryPoint, ComponentInjector {
}
