/*
 * Builds the fragment-level injector. fragment(...) stores the Fragment and returns this for
 * chaining, and build() creates a new FragmentInjectors from the application component and the
 * activity-retained component captured at construction. The activity-retained component is what
 * links fragment injection back to the activity's view model factory.
 */
package app.base;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentComponentImpl implements FragmentComponentBuilder {
   public final ApplicationComponent singletonComponent;

   public final SingletonComponentImpl singletonImpl;

   public final ActivityRetainedComponentImpl activityImpl;

   public Fragment fragment;

   public FragmentComponentImpl(ApplicationComponent singletonComponent,
       SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl activityImpl) {
      this.singletonComponent = singletonComponent;
      this.singletonImpl = singletonImpl;
      this.activityImpl = activityImpl;
   }

   @Override
   public FragmentComponentImpl fragment(Fragment fragment) {
      this.fragment = fragment;
      return this;
   }

   @Override
   public FragmentInjectors build() {
      return new FragmentInjectors(singletonComponent, activityImpl);
   }
}
