/*
 * Opens the event registration screen for a tapped event by navigating from the map fragment, with
 * the event passed as the navigation argument.
 */
package callera

import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragmentDirections

class EventClickLambda(private val fragment: EventsFilterMapFragment) : (Event) -> Unit {
    override operator fun invoke(event: Event) {
        this.fragment.findNavController().navigate(EventsFilterMapFragmentDirections.eventRegistration(event))
    }
}
