/*
 * Builds the NavDirections for each action the timeline can take. The three actions with arguments
 * are private data classes that fill a new Bundle whenever getArguments is called. The two without
 * arguments use ActionOnlyNavDirections. Callers get them only through the companion's functions,
 * which return the plain NavDirections type.
 */
package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.ListUpdate

/**
 * Where the timeline leads: the event's page, a selfie of the feed, the selfie camera, the
 * favourites and the notifications.
 */
class TimelineFragmentDirections private constructor() {
    /**
     * Because it is a data class, two directions to the same event are equal.
     */
    private data class ActionGlobalEvent(val eventId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_event

        override fun getArguments(): Bundle = Bundle().apply {
            putLong("eventId", this@ActionGlobalEvent.eventId)
        }
    }

    private data class ActionTimelineToSelfie(val selfie: ListUpdate.Selfie) : NavDirections {
        override fun getActionId(): Int = R.id.action_timeline_to_selfie

        // The keys are the arguments of the selfie's action sheet.
        override fun getArguments(): Bundle = Bundle().apply {
            // Only the id and the image URL of the selfie are passed, not the whole object.
            putLong("selfieId", selfie.id)
            putString("imageUrl", selfie.imageUrl)
        }
    }

    private data class ActionTimelineToSelfieFragment(val takeSelfie: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_timeline_to_selfieFragment

        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("takeSelfie", this@ActionTimelineToSelfieFragment.takeSelfie)
        }
    }

    companion object {
        fun actionGlobalEvent(eventId: Long): NavDirections = ActionGlobalEvent(eventId)

        fun actionTimelineToSelfie(selfie: ListUpdate.Selfie): NavDirections = ActionTimelineToSelfie(selfie)

        /**
         * Called without an argument, the action passes takeSelfie as false.
         */
        fun actionTimelineToSelfieFragment(takeSelfie: Boolean = false): NavDirections =
            ActionTimelineToSelfieFragment(takeSelfie)

        /**
         * There are no arguments, so the action id alone is enough.
         */
        fun actionTimelineToFavorites(): NavDirections =
            ActionOnlyNavDirections(R.id.action_timeline_to_favorites)

        fun actionTimelineToNotifications(): NavDirections =
            ActionOnlyNavDirections(R.id.action_timeline_to_notifications)
    }
}
