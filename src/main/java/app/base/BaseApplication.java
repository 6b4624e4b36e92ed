package app.base;

import application.CoreApplication;
import component.ComponentManager;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;

import nu.veldezo.eventapp.EventApplication;

public abstract class BaseApplication extends CoreApplication implements ComponentManager {
    /**
     * This manager supplies both generatedComponent and the injector used in onCreate.
     */
    public final d_2 componentManager = new d_2(new e_2() {});

    public boolean isInjected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.f();
    }

    @Override
    public final void onCreate() {
        // Inject the application only once, before the rest of the startup runs.
        if (!isInjected) {
            // The flag is set before injecting, so an injection that throws is not retried on a
            // later call.
            isInjected = true;
            ((ApplicationInjector) componentManager.f()).inject((EventApplication) this);
        }
        super.onCreate();
    }
}
