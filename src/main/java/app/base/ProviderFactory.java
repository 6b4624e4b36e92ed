/*
 * Wraps an ApplicationComponent.SwitchingProvider for the given id in Dagger's DoubleCheck, so its
 * value is created on the first get() and reused after that.
 */
package app.base;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ProviderFactory {
    public static Provider createProvider(ApplicationComponent applicationComponent, int id) {
        return DoubleCheck.provider(new ApplicationComponent.SwitchingProvider<>(applicationComponent, id));
    }
}
