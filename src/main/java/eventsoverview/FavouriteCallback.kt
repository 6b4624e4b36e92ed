package eventsoverview

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment

/**
 * Adds the event to the favourites, or asks to remove it from them.
 */
class FavouriteCallback(private val fragment: EventsOverviewFragment) : (Event) -> Unit {
    override fun invoke(event: Event) {
        fragment.mainViewModel.toggleFavourite(fragment.requireContext(), event)
    }
}
