/*
 * Turns a list of stats segments into RecyclerView rows with a transition row between each
 * neighbouring pair, and binds each row's icon, distance and duration. submitItems stores the race
 * state and builds the row list. onBindViewHolder reads that state, so submitItems must run before
 * any row is bound. While the state is DURING, each bound row starts a coroutine that rewrites its
 * duration every second. The row's holder keeps that job, and the job is cancelled on every rebind
 * and on recycle, so a holder runs at most one update loop.
 */
package app.mellarel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cb.format
import id.MellaRelStatsTransition
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.RaceState
import pd.ItemMellarelStatsBinding
import pd.ItemMellarelStatsTransitionBinding

/**
 * Items are MellaRelStatsItem segments with a MellaRelStatsTransition between each
 * neighbouring pair.
 */
class MellaRelStatsAdapter(
    private val lifecycleOwner: LifecycleOwner,
) : ListAdapter<Any, RecyclerView.ViewHolder>(ITEM_CALLBACK) {

    /**
     * Set only by submitItems; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var raceState: RaceState

    override fun getItemViewType(position: Int): Int {
        // 0 makes onCreateViewHolder build a segment holder and 1 a transition holder.
        return when (getItem(position)) {
            is MellaRelStatsItem -> 0
            is MellaRelStatsTransition -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is MultiSportsStatsItemViewHolder -> {
                holder.binding.run {
                    // The cast holds only while view type 0 is produced by MellaRelStatsItem rows.
                    icon.setImageResource((item as MellaRelStatsItem).activityType.iconRes)

                    distance.text = item.distance.format(
                        context = holder.itemView.context,
                        decimals = 2,
                    )

                    // Clear previous update job
                    holder.updateDurationJob?.cancel()
                    // Nulling the field means onViewRecycled and the next bind never cancel a job
                    // that already belongs to another item.
                    holder.updateDurationJob = null

                    when (raceState) {
                        // Show live duration while the race is running
                        RaceState.DURING -> {
                            // The job runs in the adapter owner's lifecycleScope, so it also ends
                            // when that owner is destroyed.
                            holder.updateDurationJob = holder.lifecycleOwner.lifecycleScope.launch {
                                // whenStarted pauses the block while the lifecycle is below
                                // STARTED, so the loop stops updating the text while it is not
                                // visible.
                                holder.lifecycleOwner.lifecycle.whenStarted {
                                    // The loop ends when the job is cancelled, either here through
                                    // isActive or inside delay.
                                    while (isActive) {
                                        duration.text = item.duration()
                                        // Update the duration every second
                                        delay(1.seconds)
                                    }
                                }
                            }
                        }

                        // Show formatted duration before/after the race
                        else -> duration.text = item.duration()
                    }
                }
            }

            is MultiSportsTransitionItemViewHolder -> {
                holder.binding.run {
                    item as MellaRelStatsTransition

                    // Clear previous update job
                    holder.updateDurationJob?.cancel()
                    holder.updateDurationJob = null

                    when (raceState) {
                        // Show live duration while the race is running
                        RaceState.DURING -> {
                            holder.updateDurationJob = holder.lifecycleOwner.lifecycleScope.launch {
                                holder.lifecycleOwner.lifecycle.whenStarted {
                                    while (isActive) {
                                        duration.text = item.duration()
                                        // Update the duration every second
                                        delay(1.seconds)
                                    }
                                }
                            }
                        }

                        // Show formatted duration before/after the race
                        else -> duration.text = item.duration()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than 0 builds a transition holder.
            0 -> MultiSportsStatsItemViewHolder(
                ItemMellarelStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                lifecycleOwner
            )

            else -> MultiSportsTransitionItemViewHolder(
                ItemMellarelStatsTransitionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                lifecycleOwner
            )
        }
    }

    /**
     * Stops the ticking loop so it cannot write into a view that is being reused for another
     * position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is MultiSportsStatsItemViewHolder -> {
                holder.updateDurationJob?.cancel()
                holder.updateDurationJob = null
            }

            is MultiSportsTransitionItemViewHolder -> {
                holder.updateDurationJob?.cancel()
                holder.updateDurationJob = null
            }
        }
    }

    /**
     * commitCallback is passed to submitList and runs once the new list is committed.
     */
    fun submitItems(items: List<MellaRelStatsItem>, state: RaceState, commitCallback: Runnable?) {
        raceState = state

        val listItems = mutableListOf<Any>()

        // windowed(2) yields nothing for fewer than two items, so a lone segment is added here and
        // an empty input submits an empty list.
        if (items.size == 1) {
            listItems.add(items.first())
        }

        // Add transition between sport segments
        items.windowed(2).forEach { (a, b) ->
            if (listItems.isEmpty()) {
                // Only the first window adds its first segment, because each later window's first
                // segment was already added as the previous second one. For example, [A, B, C]
                // gives A, T, B, T, C.
                listItems.add(a)
            }

            // The transition pairs the earlier segment's transitionToPosition with the later one's
            // transitionFromPosition.
            listItems.add(MellaRelStatsTransition(a.transitionToPosition, b.transitionFromPosition))
            listItems.add(b)
        }

        submitList(listItems, commitCallback)
    }

    companion object {
        /**
         * Rows match by class alone, so any two segments count as the same row and DiffUtil then
         * uses equals to decide whether to rebind.
         */
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem::class == newItem::class
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }
        }
    }
}
