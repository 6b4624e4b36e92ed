/*
 * Holds the race list screen's navigation arguments, a selected race id and a race id. fromBundle
 * sets the bundle's class loader to this class's, then reads both longs by key.
 */
package racelist

import android.os.Bundle
import androidx.navigation.NavArgs

data class RaceListArguments(
    val selectedRaceId: Long = -1L,
    val raceId: Long = -1L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceListArguments {
            bundle.classLoader = RaceListArguments::class.java.classLoader
            // Both arguments default to -1, as the race list destination declares.
            return RaceListArguments(
                bundle.getLong("selectedRaceId", -1L),
                bundle.getLong("raceId", -1L)
            )
        }
    }
}
