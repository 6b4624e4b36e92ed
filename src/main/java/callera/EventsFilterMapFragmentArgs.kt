/*
 * Holds the map fragment's navigation arguments, an optional filter preset and an event id, and
 * rebuilds them from a Bundle.
 */
package callera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nu.veldezo.event_core.data.model.EventFilterPreset

/**
 * -1 is the event id used when none was passed.
 */
data class EventsFilterMapFragmentArgs(val filterPreset: EventFilterPreset? = null, val eventId: Long = -1L): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventsFilterMapFragmentArgs {
            // The bundle needs this class loader to read back the app's own EventFilterPreset
            // class.
            bundle.classLoader = EventsFilterMapFragmentArgs::class.java.classLoader
            var filterPreset:EventFilterPreset? = if(bundle.containsKey("filterPreset")) {
                // This checks at run time that the preset type can be stored in a bundle at all,
                // and stops with an exception if it cannot.
                if(!Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java) && !Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
                    throw UnsupportedOperationException(EventFilterPreset::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null gives a null preset.
                bundle.get("filterPreset") as EventFilterPreset?
            } else {
                null
            }
            // A missing eventId key falls back to -1, the same value as the constructor default.
            return EventsFilterMapFragmentArgs(filterPreset, if(bundle.containsKey("eventId")) {
                bundle.getLong("eventId")
            } else {
                -1L
            })
        }
    }
}
