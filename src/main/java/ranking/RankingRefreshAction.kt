/*
 * Reloads the ranking from the view model's startUrl by launching a PreviousPageLoader in
 * viewModelScope; when startUrl is null, nothing is loaded.
 */
package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingRefreshAction(
    private val fragment: RankingListFragment,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val url = viewModel.startUrl
        if (url != null) {
            viewModel.viewModelScope.launch {
                ranking.PreviousPageLoader(viewModel, url).load()
            }
        }
    }

}
