/*
 * Carries the participant id between navigation and the detail sheet: toBundle writes it under
 * "participantId" and fromBundle reads it back, so both sides must use that same key.
 */
package participant.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class ParticipantDetailBottomSheetFragmentArgs(
    val participantId: Long,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("participantId", this.participantId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ParticipantDetailBottomSheetFragmentArgs {
      bundle.setClassLoader(ParticipantDetailBottomSheetFragmentArgs::class.java.getClassLoader())
      val __participantId : Long
      // The presence check is needed because getLong returns 0 for an absent key, which would pass
      // as a real id; a missing id fails with IllegalArgumentException instead.
      if (bundle.containsKey("participantId")) {
        __participantId = bundle.getLong("participantId")
      } else {
        throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
      }
      return ParticipantDetailBottomSheetFragmentArgs(__participantId)
    }
  }
}
