/*
 * Declares no members. It gathers the Hilt activity entry points, the activity component and the
 * event-list and splash injector interfaces into one abstract type that a concrete subclass must
 * implement.
 */
package app.base;

public abstract class BaseActivity implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent, app.feature.eventlist.EventListActivityInjector,
    app.feature.splash.SplashActivityInjector {
}
