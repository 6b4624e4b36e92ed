/*
 * Fetches results at url and, only when getData yields data, stores its next link as nextPageUrl
 * and merges with false.
 */
package ranking

import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel
import ext.getData

suspend fun SearchRankingViewModel.loadNextPage(url: String) {
    repository.retrieveResultsWithUrl(url).getData()?.also {
        nextPageUrl = it.pagination?.links?.next
        mergeResults(it, false)
    }
}
