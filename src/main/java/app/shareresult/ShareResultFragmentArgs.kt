/*
 * Holds the navigation argument for the share result screen and rebuilds it from a Bundle, which
 * must contain participantId.
 */
package app.shareresult

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShareResultFragmentArgs(
  val participantId: Long,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShareResultFragmentArgs {
      bundle.classLoader = ShareResultFragmentArgs::class.java.classLoader
      val __participantId: Long
      // getLong returns 0 for a missing key, so presence is checked first and a missing key
      // throws.
      if (bundle.containsKey("participantId")) {
        __participantId = bundle.getLong("participantId")
      } else {
        throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
      }
      return ShareResultFragmentArgs(__participantId)
    }
  }
}
