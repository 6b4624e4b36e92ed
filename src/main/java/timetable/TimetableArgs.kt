/*
 * Reads the timetable's race id from a navigation Bundle under the key "raceId"; a missing key
 * throws IllegalArgumentException instead of falling back to a default.
 */
package timetable

import android.os.Bundle
import androidx.navigation.NavArgs

/** The timetable's navigation argument: the race whose programme it shows. */
data class TimetableArgs(val raceId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimetableArgs {
            bundle.classLoader = TimetableArgs::class.java.classLoader
            if (!bundle.containsKey("raceId")) {
                throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
            }
            // If the key holds a value that is not a long, getLong reads it as 0.
            return TimetableArgs(bundle.getLong("raceId"))
        }
    }
}
