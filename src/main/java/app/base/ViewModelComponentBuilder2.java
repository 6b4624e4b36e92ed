/*
 * Collects a SavedStateHandle and passes it, together with the two components given at
 * construction, into a new ViewModelFactory. build() uses the handle as it stands at that moment,
 * so calling build() without savedStateHandle() first passes null.
 */
package app.base;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentBuilder2 implements ViewModelComponentBuilder {
  /**
   * The constructor does not set this; savedStateHandle() sets it before build().
   */
  public SavedStateHandle savedStateHandle;

  public final ApplicationComponent component;

  public final SingletonComponentImpl retainedComponent;

  public ViewModelComponentBuilder2(ApplicationComponent component, SingletonComponentImpl retainedComponent) {
    this.component = component;
    this.retainedComponent = retainedComponent;
  }

  @Override
  public ViewModelComponentBuilder2 savedStateHandle(SavedStateHandle savedStateHandle) {
    this.savedStateHandle = savedStateHandle;
    return this;
  }

  @Override
  public ViewModelFactory build() {
    // Each call makes a new factory, so setting another handle between builds affects only
    // factories built later.
    return new ViewModelFactory(component, retainedComponent, savedStateHandle);
  }
}
