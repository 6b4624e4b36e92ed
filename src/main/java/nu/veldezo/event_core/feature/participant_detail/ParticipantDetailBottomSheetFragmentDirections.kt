package nu.veldezo.event_core.feature.participant_detail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

/**
 * The actions of [ParticipantDetailBottomSheetFragment] in the navigation graph.
 */
object ParticipantDetailBottomSheetFragmentDirections {
    /** Opens the share-result screen. */
    fun actionParticipantDetailBottomSheetFragmentToParticipantShareBottomSheetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_participantDetailBottomSheetFragment_to_participantShareBottomSheetFragment)
}
