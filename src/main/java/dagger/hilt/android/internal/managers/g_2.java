package dagger.hilt.android.internal.managers;

import builders.ServiceBuilder;

/**
 * Where a service gets the builder of its injector.
 */
public final class g_2 {
    private g_2() {
    }

    public interface a_2 {
        ServiceBuilder serviceBuilder();
    }
}
