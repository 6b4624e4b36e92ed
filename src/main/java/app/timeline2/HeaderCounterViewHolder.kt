/*
 * View holder for the counter header item. It keeps the lifecycle scope the countdown can run in
 * and a counterJob field for the countdown's Job.
 */
package app.timeline2

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemHeaderCounterBinding
import kotlinx.coroutines.Job

class HeaderCounterViewHolder(
    val binding: ItemHeaderCounterBinding,
    val coroutineScope: LifecycleCoroutineScope) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {

        const val INITIAL_VALUE = 0
    }

    /**
     * Null until a countdown Job is assigned.
     */
    var counterJob: Job? = null

}
