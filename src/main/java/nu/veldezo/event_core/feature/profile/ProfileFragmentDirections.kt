/*
 * Supplies NavDirections for the profile screen's actions through companion factories. Only
 * setupProfile carries an argument. The rest are ActionOnlyNavDirections, whose argument Bundle is
 * empty.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

/**
 * The actions of the profile destination (main_nav_graph, id profile).
 */
class ProfileFragmentDirections private constructor() {
  /**
   * fromProfile defaults to false, so a call to setupProfile() with no argument still puts the key
   * into the Bundle, with the value false.
   */
  private data class SetupProfile(
    val fromProfile: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.setupProfile

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("fromProfile", this.fromProfile)
      return result
    }
  }

  companion object {
    fun setupProfile(fromProfile: Boolean = false): NavDirections = SetupProfile(fromProfile)

    /**
     * From here down, only action ids; none of these destinations receives arguments from this
     * class.
     */
    fun profileSettings(): NavDirections = ActionOnlyNavDirections(R.id.profileSettings)

    fun support(): NavDirections = ActionOnlyNavDirections(R.id.support)

    fun connectStartNumber(): NavDirections = ActionOnlyNavDirections(R.id.connectStartNumber)

    fun logout(): NavDirections = ActionOnlyNavDirections(R.id.logout)

    fun editProfile(): NavDirections = ActionOnlyNavDirections(R.id.editProfile)

    fun notifications(): NavDirections = ActionOnlyNavDirections(R.id.notifications)

    fun language(): NavDirections = ActionOnlyNavDirections(R.id.language)

    fun help(): NavDirections = ActionOnlyNavDirections(R.id.help)

    fun settings(): NavDirections = ActionOnlyNavDirections(R.id.settings)
  }
}
