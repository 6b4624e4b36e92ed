package app.feature.event;

import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;

/**
 * Fills the fields of EventsOverviewFragment from the application graph (app.base.FragmentInjectors).
 */
public interface EventFragmentInjector {
    void injectEventsOverviewFragment(EventsOverviewFragment fragment);
}
