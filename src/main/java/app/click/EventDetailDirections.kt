package app.click

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

/**
 * From the event detail sheet to the event's own timeline.
 */
data class EventDetailDirections(
    val eventId: Long,
) : NavDirections {
  override fun getActionId(): Int = R.id.action_eventDetailBottomSheetFragment_to_timeline

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putLong("eventId", this.eventId)
    return result
  }
}
