package app.main;

import androidx.lifecycle.ViewModelProvider;

import compat.CompatActivity;
import components.ComponentManager;
import dagger.hilt.android.internal.managers.a_2;
import hilt.ViewModelFactories;

public abstract class HiltComponentActivity extends CompatActivity implements ComponentManager {

    /**
     * Volatile so a thread that sees a non-null manager also sees it fully built.
     */
    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so injected view models can be created.
        return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    public HiltComponentActivity() {
        // Registering here means injection runs as soon as the context becomes available.
        addOnContextAvailableListener(new HiltInjectCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only on first use, and at most one manager is
        // ever built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return componentManager.f();
    }
}
