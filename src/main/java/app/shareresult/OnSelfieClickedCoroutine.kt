/*
 * Decides the selfie tap outcome: if the shown participant matches the stored profile,
 * imageReadyInput is set, and otherwise sharingInput is set.
 */
package app.shareresult

import nu.veldezo.event_core.feature.share_result.ShareResultViewModel

internal suspend fun ShareResultViewModel.runOnSelfieClicked() {
    val sessionParticipant = resultRepository.loadStoredProfile()?.participant
    if (sessionParticipant == null || sessionParticipant.id != participant.value?.id) {
        sharingInput.value = true
    } else {
        imageReadyInput.value = true
    }
}
