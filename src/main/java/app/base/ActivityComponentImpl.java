/*
 * Implements Hilt's activity component builder: activity(...) records the Activity and returns
 * this so calls can chain, and build() returns a new ActivityRetainedComponentImpl created from
 * the application component and singleton component handed to the constructor.
 */
package app.base;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityComponentImpl implements ActivityComponentBuilder {
   public final ApplicationComponent singletonComponent;

   public final SingletonComponentImpl singletonImpl;

   public Activity activity;

   public ActivityComponentImpl(ApplicationComponent singletonComponent,
       SingletonComponentImpl singletonImpl) {
      this.singletonComponent = singletonComponent;
      this.singletonImpl = singletonImpl;
   }

   @Override
   public ActivityComponentImpl activity(Activity activity) {
      this.activity = activity;
      return this;
   }

   @Override
   public ActivityRetainedComponentImpl build() {
      // Each call creates a separate component, so calling build() twice yields two independent
      // instances sharing the same parents.
      return new ActivityRetainedComponentImpl(singletonComponent, singletonImpl);
   }
}
