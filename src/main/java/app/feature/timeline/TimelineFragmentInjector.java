package app.feature.timeline;

import nu.veldezo.event_core.feature.timeline.TimelineFragment;

/**
 * Fills the fields of TimelineFragment from the application graph (app.base.FragmentInjectors).
 */
public interface TimelineFragmentInjector {
    void injectTimelineFragment(TimelineFragment fragment);
}
