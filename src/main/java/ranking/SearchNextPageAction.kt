/*
 * Loads the next search page. When the view model's nextPageUrl is set, it launches loadNextPage
 * in viewModelScope; a null URL loads nothing.
 */
package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchNextPageAction(
    private val fragment: SearchRankingFragment,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val url = viewModel.nextPageUrl
        if (url != null) {
            viewModel.viewModelScope.launch {
                viewModel.loadNextPage(url)
            }
        }
    }

}
