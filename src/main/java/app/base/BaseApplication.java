/*
 * Gives the application one Hilt component, an ApplicationComponent built around an
 * ApplicationContextModule wrapping this application. It hands that component out through
 * generatedComponent() and injects the application into it during onCreate before
 * CoreApplication's startup runs.
 */
package app.base;

import application.CoreApplication;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import nu.veldezo.eventapp.EventApplication;

public abstract class BaseApplication extends CoreApplication implements GeneratedComponentManager<Object> {
    /**
     * The supplier only says how to build the component; ApplicationComponentManager calls it when
     * generatedComponent() is first asked for the component.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new ApplicationComponent(new ApplicationContextModule(BaseApplication.this));
        }
    });

    public boolean isInjected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Inject the application only once, before the rest of the startup runs.
        if (!isInjected) {
            // The flag is set before injecting, so a throwing injection is not tried again. The
            // call casts this to EventApplication, so a subclass of any other type fails with
            // ClassCastException here.
            isInjected = true;
            ((ApplicationInjector) componentManager.generatedComponent()).injectApplication((EventApplication) this);
        }
        super.onCreate();
    }
}
