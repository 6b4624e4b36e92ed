/*
 * Fetches one page of results by URL; if data comes back, stores that page's previous link as
 * startUrl and inserts the page before the current results.
 */
package ranking

import ext.getData
import nu.veldezo.event_core.feature.ranking.RankingViewModel

class PreviousPageLoader(
    private val viewModel: RankingViewModel,
    private val pageUrl: String
) {

    suspend fun load() {
        val response = viewModel.resultsRepository.retrieveResultsWithUrl(pageUrl)
        val collection = response.getData()

        if (collection != null) {
            viewModel.startUrl = collection.pagination?.links?.previous
            viewModel.appendPage(collection, prepend = true, alreadyLoaded = false)
        }
    }

}
