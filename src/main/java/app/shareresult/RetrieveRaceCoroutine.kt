/*
 * Wraps the race request for the given id in the loading flag, which is true before and false
 * after.
 */
package app.shareresult

import ext.getData
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel

internal suspend fun ShareResultViewModel.runRetrieveRace(raceId: Long) {
    loadingInput.value = true

    shareRepository
            .retrieveRace(raceId)
            .getData()

    loadingInput.value = false
}
