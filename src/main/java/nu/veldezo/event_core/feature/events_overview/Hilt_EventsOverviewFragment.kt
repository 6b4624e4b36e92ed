package nu.veldezo.event_core.feature.events_overview

import app.feature.event.EventFragmentInjector
import app.main.HiltComponentFragment

/**
 * The Hilt base of EventsOverviewFragment: takes its layout; the fragment component fills its injected fields
 * (injectEventsOverviewFragment).
 */
abstract class Hilt_EventsOverviewFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId) {

    override fun inject() {
        (generatedComponent() as EventFragmentInjector).injectEventsOverviewFragment(this as EventsOverviewFragment)
    }
}
