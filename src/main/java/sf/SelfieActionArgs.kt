/*
 * Rebuilds the selfie action sheet's arguments from a navigation Bundle; fromBundle throws if
 * either key is absent.
 */
package sf

import android.os.Bundle
import androidx.navigation.NavArgs

/** The selfie action sheet's navigation arguments: the selfie's image and its id. */
data class SelfieActionArgs(val imageUrl: String?, val selfieId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfieActionArgs {
            // This is set before any read, so parcelled values resolve with this class's loader.
            bundle.classLoader = SelfieActionArgs::class.java.classLoader
            if (!bundle.containsKey("imageUrl")) {
                throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("selfieId")) {
                throw IllegalArgumentException("Required argument \"selfieId\" is missing and does not have an android:defaultValue")
            }
            // A present imageUrl key may still hold null, which is passed on as is.
            return SelfieActionArgs(bundle.getString("imageUrl"), bundle.getLong("selfieId"))
        }
    }
}
