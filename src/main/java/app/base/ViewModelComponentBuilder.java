package app.base;

import builders.ActivityRetainedBuilder;

/**
 * Holds only the application component; each build() makes a new retained component.
 */
public final class ViewModelComponentBuilder implements ActivityRetainedBuilder {
   public final ApplicationComponent singletonComponent;

   public ViewModelComponentBuilder(ApplicationComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

   @Override
   public SingletonComponentImpl build() {
      return new SingletonComponentImpl(singletonComponent);
   }
}
