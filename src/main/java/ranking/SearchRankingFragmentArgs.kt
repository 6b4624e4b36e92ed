/*
 * Reads the required raceId and rankingId navigation arguments from a Bundle. The bundle's class
 * loader is set before reading. Each key is checked with containsKey, and a missing key throws
 * IllegalArgumentException naming that argument. For example, a bundle holding only raceId fails
 * at rankingId.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchRankingFragmentArgs(
  val raceId: Long,
  val rankingId: Long
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchRankingFragmentArgs {
      bundle.classLoader = SearchRankingFragmentArgs::class.java.classLoader
      val __raceId : Long
      if (bundle.containsKey("raceId")) {
        __raceId = bundle.getLong("raceId")
      } else {
        throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
      }
      val __rankingId : Long
      if (bundle.containsKey("rankingId")) {
        __rankingId = bundle.getLong("rankingId")
      } else {
        throw IllegalArgumentException("Required argument \"rankingId\" is missing and does not have an android:defaultValue")
      }
      return SearchRankingFragmentArgs(__raceId, __rankingId)
    }
  }
}
