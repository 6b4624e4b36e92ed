/*
 * Hilt contract for injecting MainActivity's fields; HiltInjectCallback casts the generated
 * component to it.
 */
package app.main;

import nu.veldezo.event_core.feature.main.MainActivity;

public interface MainActivityInjector {
  void inject(MainActivity arg0);
}
