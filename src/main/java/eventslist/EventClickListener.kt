/*
 * Turns a tapped event in the events list into navigation to the detail sheet, passing the event's
 * id under the "eventId" argument key.
 */
package eventslist

import androidx.core.os.bundleOf
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_list.EventsListFragment

/**
 * Opens the event's detail sheet.
 */
class EventClickListener(private val fragment: EventsListFragment) : (Event) -> Unit {
    override fun invoke(event: Event) {
        fragment.navigator.navigate(R.id.eventDetailBottomSheetFragment, bundleOf("eventId" to event.id))
    }
}
