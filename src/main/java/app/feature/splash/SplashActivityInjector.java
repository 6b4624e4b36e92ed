package app.feature.splash;

/**
 * The splash activity has no injected fields: its view model comes from the activity component's
 * view-model factory.
 */
public interface SplashActivityInjector {
}
