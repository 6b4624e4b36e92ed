/*
 * Offers the saved-events actions through companion factories. toLibrary carries no arguments, and
 * toEventOverview puts the event id into its Bundle under "eventId".
 */
package nu.veldezo.event_core.feature.saved_events

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

/**
 * Where the saved events lead: back to the start page, and an event's page.
 */
class SavedEventsFragmentDirections private constructor() {
    /**
     * A private data class, so callers get it only as NavDirections through toEventOverview.
     */
    private data class ToEventOverview(val eventId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.toEventOverview

        override fun getArguments(): Bundle = Bundle().apply {
            putLong("eventId", this@ToEventOverview.eventId)
        }
    }

    companion object {
        fun toLibrary(): NavDirections = ActionOnlyNavDirections(R.id.toLibrary)

        fun toEventOverview(eventId: Long): NavDirections = ToEventOverview(eventId)
    }
}
