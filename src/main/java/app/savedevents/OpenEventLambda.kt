/*
 * Click callback that takes the fragment's nav controller and uses navigateSafe to open the
 * overview of the clicked event, passing the event's id.
 */
package app.savedevents

import app.extensions.navigateSafe
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragmentDirections

class OpenEventLambda(val fragment: SavedEventsFragment) :
    (Event) -> Unit {
    override fun invoke(event: Event) {
        val navController = fragment.navControllerDelegate.value
        navController.navigateSafe(SavedEventsFragmentDirections.toEventOverview(event.id))
    }

}
