package app.base;

import component.ComponentMarker;
import viewmodel.FactoryEntryPoints;

/**
 * Combines the fragment factory entry point with the marker interface; it declares nothing itself.
 */
public abstract class BaseFragment2 implements FactoryEntryPoints.FragmentEntryPoint, ComponentMarker {
}
