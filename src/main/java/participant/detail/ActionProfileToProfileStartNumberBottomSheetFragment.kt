/*
 * Navigation directions for the profile to start-number sheet action; the optional start number
 * goes into the bundle under "startNumber" and may be null.
 */
package participant.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

data class ActionProfileToProfileStartNumberBottomSheetFragment(
    val startNumber: String? = null,
) : NavDirections {
  override fun getActionId(): Int = R.id.action_profile_to_profileStartNumberBottomSheetFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("startNumber", this.startNumber)
      return result
    }
}
