package app.base;

import nu.veldezo.eventapp.EventApplication;

/**
 * ApplicationComponent overrides this to fill the application's moshi, configBridge and
 * bugsnagPlugin fields.
 */
public interface ApplicationInjector {
  /**
   * Injects dependencies into the {@link nu.veldezo.eventapp.EventApplication}.
   */
  void injectApplication(EventApplication application);
}
