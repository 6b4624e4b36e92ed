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
            // A click follows or unfollows on the server, as the follow button does; the toggle
            // is rebound with the participant that the server answers.
            followToggle.setOnClickListener {
                onFollowClicked(participant)
            }
        }
    }
}
