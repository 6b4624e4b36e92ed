package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the ranking filter screen: the ranking whose filter is chosen, and its event.
 * Both default to -1 as the navigation graph declares.
 */
data class FilterArgs(
    val rankingId: Long = -1L,
    val eventId: Long = -1L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterArgs {
            bundle.classLoader = FilterArgs::class.java.classLoader
            return FilterArgs(bundle.getLong("rankingId", -1L), bundle.getLong("eventId", -1L))
        }
    }
}
