package app.base;

/**
 * Has no members of its own, so a concrete subclass must implement every abstract method of these
 * interfaces.
 */
public abstract class BaseActivity implements di.viewmodel.ViewModelDefaults.ActivityAccess,
    di.viewmodel.ViewModelCreatorAccess, dagger.hilt.android.internal.managers.f_2.a_2,
    di.component.GeneratedComponentMarker, app.feature.eventlist.EventListActivityInjector,
    app.feature.splash.SplashActivityInjector {
}
