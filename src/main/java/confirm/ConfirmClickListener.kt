package confirm

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment

/**
 * Stores the chosen filters as the ranking's filter, then closes the screen; the ranking list
 * loads its results with the stored filter when it shows again.
 */
class ConfirmClickListener(
    private val fragment: RankingFilterFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.repository.filterSource.saveFilters(viewModel.eventId.value ?: -1L, viewModel.labels.value.orEmpty())
            fragment.findNavController().popBackStack()
        }
    }
}
