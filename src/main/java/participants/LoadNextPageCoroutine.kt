package participants

import ext.getData
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel
import repository2.retrieveParticipantsWithUrl

/**
 * Top-level suspending function for the load-next-page lambda body.
 * Fetches the page at [nextUrl] and, when data came back, adds it to
 * the view model via addPage without resetting.
 */
suspend fun loadNextPageCoroutine(model: FindParticipantsViewModel, nextUrl: String) {
    // A response without data is dropped; false keeps the existing pages, so this one is appended.
    model.participantRepository.retrieveParticipantsWithUrl(nextUrl).getData()?.let { response ->
        model.addPage(response, false)
    }
}
