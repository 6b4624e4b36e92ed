/*
 * Toggles the favourite state of the given event through the fragment's main view model, passing
 * the fragment's context.
 */
package callera

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment

class EventOpenLambda(private val fragment: EventsFilterMapFragment) : (Event) -> Unit {
    override operator fun invoke(event: Event) {
        this.fragment.mainViewModel.apply { toggleFavourite(this@EventOpenLambda.fragment.requireContext(), event) }
    }
}
