/*
 * Loads the result page at the URL held in key, stores its first and next pagination links on the
 * view model, and replaces the view model's rankings with that page.
 */
package ranking

import ext.getData
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.ranking.RankingViewModel
import livedata.clear

class LinkedParticipantPageLoader(val model: RankingViewModel, val key: String) {

    suspend fun run() {
        val result = model.resultsRepository.retrieveResultsWithUrl(key)
        // When getData returns null nothing happens, so the links, the rankings and isRefreshing
        // all keep their values.
        result.getData()?.let { response ->
            model.startUrl = response.pagination?.links?.first
            model.nextUrl = response.pagination?.links?.next

            model.participantRankings.clear()
            model.appendPage(response, prepend = false, alreadyLoaded = false)

            // The refreshing flag is cleared 500 ms after the rankings are appended.
            delay(500L)
            model.isRefreshing.value = false
        }
    }

}
