/*
 * Fetches one page of results by URL; if data comes back, stores that page's next link on the view
 * model and appends the page after the current results.
 */
package ranking

import ext.getData
import nu.veldezo.event_core.feature.ranking.RankingViewModel

class NextPageLoader(
    private val viewModel: RankingViewModel,
    private val pageUrl: String
) {

    suspend fun load() {
        val response = viewModel.resultsRepository.retrieveResultsWithUrl(pageUrl)
        val collection = response.getData()

        if (collection != null) {
            viewModel.nextUrl = collection.pagination?.links?.next
            viewModel.appendPage(collection, prepend = false, alreadyLoaded = false)
        }
    }

}
