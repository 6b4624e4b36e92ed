/*
 * Navigation arguments for the tracking map, holding a participant id and a race id that each
 * default to -1 when absent.
 */
package tracking

import android.os.Bundle
import androidx.navigation.NavArgs

data class TrackingMapFragmentArgs(
    val participantId: Long = -1,
    val raceId: Long = -1
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrackingMapFragmentArgs {
            // Gives the bundle this class's loader before any values are read.
            bundle.classLoader = TrackingMapFragmentArgs::class.java.classLoader
            val __participantId : Long
            // Each key is checked on its own, so a bundle holding only raceId yields a
            // participantId of -1.
            if (bundle.containsKey("participantId")) {
                __participantId = bundle.getLong("participantId")
            } else {
                __participantId = -1L
            }
            val __raceId : Long
            if (bundle.containsKey("raceId")) {
                __raceId = bundle.getLong("raceId")
            } else {
                __raceId = -1L
            }
            return TrackingMapFragmentArgs(__participantId, __raceId)
        }
    }
}
