package callera

import navigation.OpenEventDirection
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment
import util.navigateSafe

class EventClickLambda(private val fragment: EventsFilterMapFragment) : (Event) -> Unit {
    override operator fun invoke(event: Event) {
        // Opens the event by its id through navigateSafe rather than navigating directly.
        navigateSafe(this.fragment.locationState, OpenEventDirection(event.id))
    }
}
