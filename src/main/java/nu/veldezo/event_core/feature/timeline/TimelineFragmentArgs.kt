/*
 * Reads and writes the timeline's eventId through a Bundle under the key "eventId".
 */
package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The timeline's argument: the event to show, -1 for the selected one.
 */
data class TimelineFragmentArgs(
    val eventId: Long = -1L,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("eventId", this.eventId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimelineFragmentArgs {
            bundle.setClassLoader(TimelineFragmentArgs::class.java.classLoader)
            // A missing key gives -1, the same as the constructor's default, so an empty bundle
            // yields eventId -1.
            val eventId = if (bundle.containsKey("eventId")) bundle.getLong("eventId") else -1L
            return TimelineFragmentArgs(eventId)
        }
    }
}
