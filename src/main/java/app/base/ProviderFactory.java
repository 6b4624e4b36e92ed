package app.base;

import providers.InstanceProvider;

public final class ProviderFactory {
    public static InstanceProvider createProvider(ApplicationComponent applicationComponent, int id) {
        // Builds a new SwitchingProvider per call and passes id through unchanged. Keep the
        // returned provider rather than calling this again for the same id.
        return dagger.internal.a_2.a(new ApplicationComponent.SwitchingProvider<>(applicationComponent, id));
    }
}
