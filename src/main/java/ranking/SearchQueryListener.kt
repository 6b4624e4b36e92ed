/*
 * Writes each new search text into queryLiveData through its value setter, so it must run on the
 * main thread.
 */
package ranking

import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchQueryListener(
    private val fragment: SearchRankingFragment,
) : (String) -> Unit {

    override fun invoke(data: String) {
        fragment.viewModel.queryLiveData.value = data
    }

}
