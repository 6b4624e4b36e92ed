/*
 * Builds navigation actions for the events map; the private constructor leaves the companion
 * functions as the only way in.
 */
package nu.veldezo.event_core.feature.callera

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Event

/**
 * Where the events map leads: the filter sheet, and an event's page.
 */
class EventsFilterMapFragmentDirections private constructor() {
    /**
     * Carries only the event id, under the key "eventId", which the destination must read by that
     * name.
     */
    private data class EventRegistration(val eventId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.eventRegistration

        override fun getArguments(): Bundle = Bundle().apply {
            putLong("eventId", this@EventRegistration.eventId)
        }
    }

    companion object {
        fun actionFilters(): NavDirections = ActionOnlyNavDirections(R.id.action_filters)

        fun eventRegistration(event: Event): NavDirections = EventRegistration(event.id)
    }
}
