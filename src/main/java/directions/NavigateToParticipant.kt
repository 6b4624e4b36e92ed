package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

/**
 * Opens the detail sheet of the participant with [participantId].
 */
data class NavigateToParticipant(val participantId: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_participantDetailBottomSheetFragment

    override fun getArguments(): Bundle = Bundle().apply { putLong("participantId", participantId) }
}
