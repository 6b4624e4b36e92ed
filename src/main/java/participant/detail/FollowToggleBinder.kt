package participant.detail

import events.tracx.rekordlopet.R
import nu.veldezo.event_core.components.FilledToggle
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class FollowToggleBinder(
    private val participant: Participant, private val fragment: ParticipantDetailBottomSheetFragment
) : (FilledToggle) -> Unit {

    override fun invoke(followToggle: FilledToggle) {
        val isFollowing = participant.isFollowed

        fragment.run {
            // The checked state is the inverse of isFollowed, and the label below follows the same
            // flag.
            followToggle.isChecked = !isFollowing
            followToggle.text =
                getString(if (isFollowing) R.string.general_unfollow else R.string.general_follow)
            // isFollowing is captured when the toggle is bound. A click asks for the opposite
            // state, so the toggle is right only after it is rebound.
            followToggle.setOnClickListener {
                viewModel.setFollowing(!isFollowing)
            }
        }
    }
}
