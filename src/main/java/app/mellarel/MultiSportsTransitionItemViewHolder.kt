/*
 * Holds a transition row's binding and lifecycle owner, plus the duration update job that the
 * adapter starts and cancels on rebind.
 */
package app.mellarel

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import pd.ItemMellarelStatsTransitionBinding

class MultiSportsTransitionItemViewHolder(
    val binding: ItemMellarelStatsTransitionBinding,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {

    var updateDurationJob: Job? = null

    companion object
}
