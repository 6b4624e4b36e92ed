package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

/** Opens the event with [eventId], as a tapped event on the following list does. */
data class ParticipantEventDirections(val eventId: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_event

    override fun getArguments(): Bundle = Bundle().apply { putLong("eventId", eventId) }
}
