/*
 * Makes the profile-state button show the participant's state and sends clicks to
 * toStartNumberOrEmail for that participant. Each bind also calls setFollowing(false) on the
 * fragment's view model, which happens on every participant change.
 */
package participant.detail

import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class ParticipantProfileStateBinder(
    private val participant: Participant, private val fragment: ParticipantDetailBottomSheetFragment
) : (EventProfileStateButton) -> Unit {

    override fun invoke(profileStateButton: EventProfileStateButton) {
        profileStateButton.setProfileState(participant)
        profileStateButton.setOnClickListener { fragment.toStartNumberOrEmail(participant) }

        with(fragment) {
            viewModel.setFollowing(false)
        }
    }
}
