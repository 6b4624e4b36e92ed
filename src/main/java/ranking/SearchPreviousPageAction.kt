/*
 * Loads the previous search page. The view model's searchQuery is used as the page URL and passed
 * to loadPreviousPage in viewModelScope; a null value loads nothing.
 */
package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchPreviousPageAction(
    private val fragment: SearchRankingFragment,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val url = viewModel.searchQuery
        if (url != null) {
            viewModel.viewModelScope.launch {
                viewModel.loadPreviousPage(url)
            }
        }
    }
}
