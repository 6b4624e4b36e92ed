package app.base;

import androidx.fragment.app.Fragment;

import builders.FragmentBuilder;

/**
 * Each instance keeps all three component references for its whole life. The fragment field stays
 * null until a caller assigns it.
 */
public final class FragmentComponentImpl implements FragmentBuilder {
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
}
