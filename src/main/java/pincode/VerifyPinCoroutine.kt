package pincode

import ext.getData
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel

/**
 * Checks the typed [pin] against the PIN stored with the screen's participant: a right one follows
 * the participant, with the PIN for the server to check, a wrong one is reported and cleared.
 */
internal suspend fun verifyPinCoroutine(viewModel: FollowPinCodeViewModel, pin: String) {
    val participant = viewModel.participantResult.value ?: return
    if (pin != participant.profile?.pincode) {
        viewModel.wrongPin.value = Unit
        viewModel.pinClear()
        return
    }
    viewModel.startLoading()
    val followed = viewModel.repository.followParticipant(participant.id, pin).getData()
    viewModel.stopLoading()
    if (followed != null) {
        viewModel.participantFound.value = followed
    }
}

/** What the follow-by-PIN screen launches once 4 digits are typed: [verifyPinCoroutine] for [pin]. */
class VerifyPinCoroutine(
    private val viewModel: FollowPinCodeViewModel,
    private val pin: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = verifyPinCoroutine(viewModel, pin)
}
