/*
 * Favourite button callback that passes the clicked event and the fragment's context to the main
 * view model's toggleFavourite.
 */
package app.savedevents

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class ToggleFavoriteLambda(val fragment: SavedEventsFragment) :
    (Event) -> Unit {
    override fun invoke(event: Event) {
        // requireContext throws if the fragment is not attached.
        fragment.mainViewModelDelegate.value.toggleFavourite(fragment.requireContext(), event)
    }
}
