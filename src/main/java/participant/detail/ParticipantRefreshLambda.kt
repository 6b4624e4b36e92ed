/*
 * A no-argument callback that calls setFollowing(false) on the view model of the fragment it was
 * built with.
 */
package participant.detail

import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class ParticipantRefreshLambda(private val fragment: ParticipantDetailBottomSheetFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.run {
            viewModel.setFollowing(false)
        }
    }
}
