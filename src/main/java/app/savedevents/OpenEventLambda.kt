package app.savedevents

import directions.ActionToEvent
import helpers.safeNavigate
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class OpenEventLambda(val fragment: SavedEventsFragment) :
    (Event) -> Unit {
    override fun invoke(event: Event) {
        val navController = fragment.navControllerDelegate.value
        // The controller is read on each tap, not when this lambda is created.
        navController.safeNavigate(ActionToEvent(event.id))
    }

}
