/*
 * Navigation action from the saved events screen to the filter map that packs an optional filter
 * preset and an event id into the argument bundle the navigation component reads.
 */
package app.savedevents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R
import java.io.Serializable
import nu.veldezo.event_core.data.model.EventFilterPreset

data class ActionSavedEventsToEventsFilterMapFragment(
    val filterPreset: EventFilterPreset? = null,
    val eventId: Long = -1L
) : NavDirections {
    override fun getActionId() = R.id.action_saved_events_to_eventsFilterMapFragment
    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The preset is stored as Parcelable or as Serializable, depending on which interface
            // EventFilterPreset implements; if it implements neither, the key is left out.
            if (Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
                result.putParcelable("filterPreset", this.filterPreset as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
                result.putSerializable("filterPreset", this.filterPreset as Serializable?)
            }
            result.putLong("eventId", this.eventId)
            return result
        }
}
