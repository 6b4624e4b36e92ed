package app.click

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The argument of the event detail sheet: the id of the event it shows.
 */
data class EventDetailArgs(
    @JvmField val eventId: Long,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("eventId", this.eventId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EventDetailArgs {
      bundle.setClassLoader(EventDetailArgs::class.java.getClassLoader())
      // There is no default here. A missing key throws rather than letting getLong return 0.
      if (!bundle.containsKey("eventId")) {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      return EventDetailArgs(bundle.getLong("eventId"))
    }
  }
}
