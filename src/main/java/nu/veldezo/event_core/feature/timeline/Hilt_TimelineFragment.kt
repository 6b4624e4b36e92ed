package nu.veldezo.event_core.feature.timeline

import app.feature.timeline.TimelineFragmentInjector
import app.main.HiltComponentFragment

/**
 * Base of [TimelineFragment]: takes its layout and fills its fields from the fragment component.
 */
abstract class Hilt_TimelineFragment(contentLayoutId: Int) : HiltComponentFragment(contentLayoutId) {
    override fun inject() {
        (generatedComponent() as TimelineFragmentInjector).injectTimelineFragment(this as TimelineFragment)
    }
}
