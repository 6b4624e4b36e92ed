package eventslist

import androidx.lifecycle.ViewModelProvider
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_list.EventsListFragment
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * Adds the event to the favourites, or asks to remove it from them.
 */
class FavouriteClickListener(private val fragment: EventsListFragment) : (Event) -> Unit {
    override fun invoke(event: Event) {
        val mainViewModel = ViewModelProvider(fragment.requireActivity())[MainViewModel::class.java]
        mainViewModel.toggleFavourite(fragment.requireContext(), event)
    }
}
