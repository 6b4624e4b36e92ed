/*
 * Abstract type with no members combining the Hilt view-model factories entry point,
 * ViewModelComponent and ComponentMarker.
 */
package app.base;

import component.ComponentMarker;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class BaseFragment2 implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, ComponentMarker {
}
