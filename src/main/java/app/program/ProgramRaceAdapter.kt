/*
 * Binds races to list rows, each showing a start or finish icon, the name, a divider on every row
 * but the last, and a status text chosen by race state. For races that have not started, each bind
 * launches a coroutine in the lifecycle scope that rewrites a countdown every second until it is
 * cancelled. Each holder keeps its own job, which is cancelled on rebind, recycle and detach from
 * the window. The adapter also lists the jobs so it can cancel any still running when it is
 * detached from the RecyclerView. Reattaching a holder of a pending race binds it again, which
 * restarts its countdown.
 */
package app.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import events.tracx.rekordlopet.R
import events.tracx.rekordlopet.databinding.ItemProgramRaceBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import formatting.DateTimeFormatter
import java.time.ZonedDateTime

class ProgramRaceAdapter(
    private val coroutineScope: LifecycleCoroutineScope,
    private val onRaceClick: (Race) -> Unit
) : ListAdapter<Race, ProgramRaceViewHolder>(ProgramRaceAdapter.Companion.diffCallback) {

    /**
     * Countdown jobs launched by this adapter; inactive ones are pruned on each new launch so the
     * list stays bounded by the jobs still running.
     */
    private val autoUpdateJobs = ArrayList<Job>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramRaceViewHolder {
        return ProgramRaceViewHolder(
            ItemProgramRaceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            coroutineScope,

            {
                // The holder passes an Int that is used as a position, so the item is looked up in
                // the current list at click time rather than fixed at creation.
                onRaceClick(getItem(it))
            }
        )
    }

    override fun onBindViewHolder(holder: ProgramRaceViewHolder, position: Int) {
        val item = getItem(position)
        val isLast = position == currentList.lastIndex

        // Stops the countdown from this row's previous bind; otherwise two coroutines could write
        // the status of a reused row.
        holder.cancelAutoUpdate()

        holder.binding.icon.setImageResource(
            when (item.state) {
                RaceState.BEFORE, RaceState.DURING -> Icon.START
                RaceState.AFTER -> Icon.FINISH
            }.imageRes
        )

        holder.binding.name.text = item.name
        // Hide the divider if this item is the last item
        holder.binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE

        with(holder.binding.root.context) {
            when (item.state) {
                RaceState.BEFORE -> {
                    // Resolve unit abbreviations
                    val daysUnit = getString(R.string.timeline_counter_unit_days).first()
                    val hoursUnit = getString(R.string.timeline_counter_unit_hours).first()
                    val minutesUnit = getString(R.string.timeline_counter_unit_minutes).first()
                    val secondsUnit = getString(R.string.timeline_counter_unit_seconds).first()

                    // Set up auto update
                    holder.coroutineScope.launch {
                        while (isActive) {
                            // Time left until the start, clamped to zero once the start has
                            // passed; for example, a start 90 seconds ahead gives a 90-second
                            // duration and a past start gives zero.
                            val duration = java.time.Duration.between(
                                ZonedDateTime.now(),
                                item.startTime
                            ).takeUnless { it.isNegative } ?: java.time.Duration.ZERO

                            holder.binding.status.text = DateTimeFormatter.format(
                                duration,
                                false,
                                "%s$daysUnit %s$hoursUnit %s$minutesUnit %s$secondsUnit"
                            )

                            // The delay is also the suspension point where cancellation takes
                            // effect, ending the loop.
                            delay(1_000)
                        }
                    }.also {
                        // Drop jobs that are no longer active before tracking the new one; the
                        // holder keeps its own reference so the countdown can be cancelled per
                        // row.
                        autoUpdateJobs.removeAll { job -> !job.isActive }
                        autoUpdateJobs.add(it)
                        holder.autoUpdateJob = it
                    }
                }

                RaceState.DURING -> {
                    // Set status text
                    holder.binding.status.text = getString(R.string.program_race_status_during)
                }

                RaceState.AFTER -> {
                    // Set status text
                    holder.binding.status.text = getString(R.string.program_race_status_after)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancels every countdown still tracked, including those of holders that were never
        // recycled, so that none of them keep updating views after the list is gone.
        autoUpdateJobs.forEach { it.cancel() }
        autoUpdateJobs.clear()
    }

    override fun onViewRecycled(holder: ProgramRaceViewHolder) {
        holder.cancelAutoUpdate()
    }

    override fun onViewDetachedFromWindow(holder: ProgramRaceViewHolder) {
        holder.cancelAutoUpdate()
    }

    override fun onViewAttachedToWindow(holder: ProgramRaceViewHolder) {
        // A position of NO_POSITION means the holder has no current item, so nothing is rebound
        // then.
        val position = holder.adapterPosition
        // Only rows of races that have not started are rebound, because their countdown was
        // cancelled on detach; other states show static text.
        if (position != RecyclerView.NO_POSITION && getItem(position).state == RaceState.BEFORE) {
            onBindViewHolder(holder, position)
        }
    }

    companion object {
        val diffCallback = DiffCallback()
    }

    class DiffCallback : DiffUtil.ItemCallback<Race>() {
        override fun areItemsTheSame(oldItem: Race, newItem: Race): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Race, newItem: Race): Boolean {
            // Relies on Race equality, so a row is rebound whenever that equality reports a
            // difference.
            return oldItem == newItem
        }
    }
}
