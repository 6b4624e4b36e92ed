package app.feature.eventlist;

import app.main.MainActivityInjector;

/**
 * Member injection of the activity that hosts the event screens, MainActivity.
 */
public interface EventListActivityInjector extends MainActivityInjector {
}
