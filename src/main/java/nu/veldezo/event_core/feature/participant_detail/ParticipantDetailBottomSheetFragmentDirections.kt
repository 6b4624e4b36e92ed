package nu.veldezo.event_core.feature.participant_detail

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

/**
 * The actions of [ParticipantDetailBottomSheetFragment] in the navigation graph.
 */
object ParticipantDetailBottomSheetFragmentDirections {
    /** Opens the share-result screen of the participant with [participantId]. */
    fun actionParticipantDetailBottomSheetFragmentToParticipantShareBottomSheetFragment(participantId: Long): NavDirections =
        object : NavDirections {
            override fun getActionId(): Int = R.id.action_participantDetailBottomSheetFragment_to_participantShareBottomSheetFragment

            override fun getArguments() = bundleOf("participantId" to participantId)
        }
}
