package app.base;

import androidx.lifecycle.SavedStateHandle;

import di.builders.ViewModelBuilder;

public final class ViewModelComponentBuilder2 implements ViewModelBuilder {
  /**
   * The constructor does not set this; it stays null until a caller assigns it.
   */
  public SavedStateHandle savedStateHandle;

  public final ApplicationComponent component;

  public final RetainedComponentImpl retainedComponent;

  public ViewModelComponentBuilder2(ApplicationComponent component, RetainedComponentImpl retainedComponent) {
    this.component = component;
    this.retainedComponent = retainedComponent;
  }
}
