package app.base;

import builders.ActivityBuilder;
import lifecycle.RetainedScopeLifecycle;
import providers.InstanceProvider;

/**
 * Its constructor runs initialize(), so activityRetainedBuilderProvider is set before any call to
 * getActivityRetainedComponent().
 */
public final class SingletonComponentImpl extends BaseFragment {
   public final ApplicationComponent singletonComponent;

   public final SingletonComponentImpl self = this;

   /**
    * Public and not final. It is null only between field initialization and the initialize() call
    * in the constructor.
    */
   public InstanceProvider activityRetainedBuilderProvider;

   public SingletonComponentImpl(ApplicationComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
      initialize();
   }

   @SuppressWarnings("unchecked")
   private void initialize() {
      this.activityRetainedBuilderProvider = dagger.internal.a_2.a(new ActivityRetainedBuilderProvider<Object>());
   }

   @Override
   public ActivityBuilder getActivityBuilder() {
      // A new activity component per call; its activity field starts null.
      return new ActivityComponentImpl(singletonComponent, self);
   }

   @Override
   public RetainedScopeLifecycle getActivityRetainedComponent() {
      // Because generics are erased, the cast in the provider's get() is unchecked. A wrong object
      // type only fails here, with a ClassCastException.
      return (RetainedScopeLifecycle) activityRetainedBuilderProvider.get();
   }

   public static final class ActivityRetainedBuilderProvider<T>
       implements InstanceProvider<T> {
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Creates a new object on every get(); no instance is cached at this level.
        return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
      }
   }
}
