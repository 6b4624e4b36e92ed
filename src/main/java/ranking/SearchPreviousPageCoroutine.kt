/*
 * Fetches results at url and, only when getData yields data, stores the previous link in
 * searchQuery and merges with true.
 */
package ranking

import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel
import ext.getData

suspend fun SearchRankingViewModel.loadPreviousPage(url: String) {
            repository.retrieveResultsWithUrl(url).getData()?.also {
                val previousUrl = it.pagination?.links?.previous
                searchQuery = previousUrl
                mergeResults(it, true)
            }
        }
