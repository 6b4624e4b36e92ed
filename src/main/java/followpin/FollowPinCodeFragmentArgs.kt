package followpin

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the follow-by-PIN screen: the participant to follow, -1 when none is given.
 */
data class FollowPinCodeFragmentArgs(val participantId: Long = -1L) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putLong("participantId", participantId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowPinCodeFragmentArgs {
            bundle.classLoader = FollowPinCodeFragmentArgs::class.java.classLoader
            return FollowPinCodeFragmentArgs(bundle.getLong("participantId", -1L))
        }
    }
}
