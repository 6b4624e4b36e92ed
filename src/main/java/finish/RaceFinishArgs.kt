package finish

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The race-finish dialog's navigation argument "raceId": the id of the finished participant
 * (see app.navigation.RaceFinishDirections).
 */
data class RaceFinishArgs(val raceId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceFinishArgs {
            bundle.classLoader = RaceFinishArgs::class.java.classLoader
            if (!bundle.containsKey("raceId")) {
                throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
            }
            return RaceFinishArgs(bundle.getLong("raceId"))
        }
    }
}
