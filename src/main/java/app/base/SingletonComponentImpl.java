/*
 * Serves activity-level builders and one shared activity-retained lifecycle. The constructor
 * stores the application component and wraps ActivityRetainedBuilderProvider in Dagger's
 * DoubleCheck. Because of that wrapper, the first getActivityRetainedLifecycle() creates the
 * lifecycle through the Hilt factory and later calls return that same object.
 * activityComponentBuilder() hands out a new ActivityComponentImpl per call, passing both the
 * application component and this instance.
 */
package app.base;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Its constructor runs initialize(), so activityRetainedBuilderProvider is set before any call to
 * getActivityRetainedLifecycle().
 */
public final class SingletonComponentImpl extends BaseFragment {
   public final ApplicationComponent singletonComponent;

   /**
    * Same reference as this; passed to each ActivityComponentImpl so builders further down the
    * chain share this instance.
    */
   public final SingletonComponentImpl self = this;

   /**
    * Raw Provider whose result is cast in getActivityRetainedLifecycle(). Replacing it with an
    * unwrapped provider would create a new lifecycle on every call.
    */
   public Provider activityRetainedBuilderProvider;

   public SingletonComponentImpl(ApplicationComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
      initialize();
   }

   @SuppressWarnings("unchecked")
   private void initialize() {
      this.activityRetainedBuilderProvider = DoubleCheck.provider(new ActivityRetainedBuilderProvider<Object>());
   }

   @Override
   public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentImpl(singletonComponent, self);
   }

   @Override
   public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast succeeds because the provider set in initialize() yields the factory's lifecycle
      // object. Any other value placed in the public field would fail here with
      // ClassCastException.
      return (ActivityRetainedLifecycle) activityRetainedBuilderProvider.get();
   }

   public static final class ActivityRetainedBuilderProvider<T>
       implements Provider<T> {
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Creates a new lifecycle on every call; callers share one only through the DoubleCheck
        // wrapper applied in initialize().
        return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
      }
   }
}
