/*
 * Moves the shortcut id into and out of a navigation Bundle under the key "id"; toBundle and
 * fromBundle must keep that key the same.
 */
package shortcuts

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The argument of the shortcut detail sheet: the id of the shortcut it shows.
 */
data class ShortcutDetailBottomSheetFragmentArgs(
    @JvmField val id: Long,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShortcutDetailBottomSheetFragmentArgs {
            bundle.setClassLoader(ShortcutDetailBottomSheetFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            // Without the containsKey check above, a missing key would be read here as 0 rather
            // than failing.
            return ShortcutDetailBottomSheetFragmentArgs(bundle.getLong("id"))
        }
    }
}
