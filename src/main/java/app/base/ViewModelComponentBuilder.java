package app.base;

import builders.ActivityRetainedBuilder;

/**
 * Holds only the application component and adds no members of its own.
 */
public final class ViewModelComponentBuilder implements ActivityRetainedBuilder {
   public final ApplicationComponent singletonComponent;

   public ViewModelComponentBuilder(ApplicationComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
   }
}
