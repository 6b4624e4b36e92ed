/*
 * Holds a segment row's binding and lifecycle owner, plus the duration update job that the adapter
 * starts and cancels.
 */
package app.mellarel

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import pd.ItemMellarelStatsBinding

class MultiSportsStatsItemViewHolder(
    val binding: ItemMellarelStatsBinding,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {

    var updateDurationJob: Job? = null

    companion object
}
