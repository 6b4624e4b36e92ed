/*
 * Shows a ranking as one list that mixes Participant rows with marker strings for the
 * load-previous, load-next and empty rows. submitParticipants builds that list, getItemViewType
 * maps each item to a row type, and onCreateViewHolder and onBindViewHolder build and fill the
 * rows. Binding a paging marker row is what calls its load callback. For participants whose race
 * is running, each holder gets a live-update coroutine; these are tracked in activeJobs and
 * cancelled on recycle, rebind or detach. raceState and highlightedParticipantId are set from
 * outside and only show up on the next bind.
 */
package ranking

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.color.MaterialColors
import databinding.ItemLoadPreviousBinding
import databinding.ItemParticipantRankingBinding
import events.tracx.rekordlopet.R
import feature.applyForFeature
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.global.Feature
import pagingitems.LoadNextViewHolder
import pagingitems.LoadPreviousViewHolder
import rankingitems.EmptyRankingViewHolder
import rankingitems.ParticipantRankingViewHolder
import theme.AppTheme

class ParticipantListAdapter(
    private val coroutineScope: LifecycleCoroutineScope,
    private val onParticipantClick: (Participant) -> Unit,
    private val onLoadPreviousClick: () -> Unit,
    private val onLoadNextClick: () -> Unit,
    private val onEmptyClick: (() -> Unit)?,
) : ListAdapter<Any, RecyclerView.ViewHolder>(participantDiffCallback) {

    /**
     * Passed to bindResult and bindLiveResult at bind time, so changing it needs a rebind, such as
     * notifyItemRangeChanged, before it is seen.
     */
    var raceState: RaceState? = null

    private val showEmptyState = true

    /**
     * Compared with each participant's id at bind time; the matching row's title gets the primary
     * color, and changes need a rebind.
     */
    var highlightedParticipantId: Long = -1

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Participants are checked first. Any unknown string or object falls through to
        // TYPE_PARTICIPANT, which onBindViewHolder then casts to Participant.
        if (item is Participant) return TYPE_PARTICIPANT

        return when (item) {
            "load_previous" -> TYPE_LOAD_PREVIOUS
            "load_next" -> TYPE_LOAD_NEXT
            "empty" -> TYPE_EMPTY
            else -> TYPE_PARTICIPANT
        }
    }

    /**
     * Holds jobs launched for DURING participants; finished ones are pruned each time a new job is
     * added.
     */
    private var activeJobs = arrayListOf<Job>()

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Stops every live-update coroutine still running in coroutineScope once the adapter
        // leaves the RecyclerView.
        activeJobs.forEach { it.cancel() }
        activeJobs.clear()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only participant holders carry a live job; other row types have nothing to cancel.
        when (holder) {
            is ParticipantRankingViewHolder -> holder.job?.cancel()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The click lambda receives the row position and casts the item at that position to
            // Participant.
            TYPE_PARTICIPANT -> ParticipantRankingViewHolder(
                ItemParticipantRankingBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_participant_ranking, parent, false)
                ), coroutineScope
            ) { position ->
                onParticipantClick(getItem(position) as Participant)
            }

            TYPE_LOAD_PREVIOUS -> {
                val binding = ItemLoadPreviousBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                (binding.progressBar as ProgressBar).indeterminateTintList = AppTheme.color()
                LoadPreviousViewHolder(binding)
            }

            // When onEmptyClick is null, a tap on the empty row does nothing.
            TYPE_EMPTY -> EmptyRankingViewHolder.create(parent) {
                onEmptyClick?.invoke()
            }

            else -> LoadNextViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is ParticipantRankingViewHolder -> {
                val highlightedId = highlightedParticipantId
                val participant = item as Participant
                val state = raceState
                // Only the last list item hides its divider. For [p1, p2, "load_next"], p2 is at
                // index 1, not 2, so p2 keeps its divider.
                val hasDivider = position != currentList.lastIndex

                // A reused holder may still run the previous participant's live job or show its
                // data, so both are cleared before the new bind.
                holder.job?.cancel()
                holder.reset()

                // Inside applyForFeature, the indicator is VISIBLE only while this participant's
                // race is DURING.
                holder.binding.liveIndicator.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
                    visibility = if (participant.raceInfo.raceState == RaceState.DURING) View.VISIBLE else View.GONE
                }

                holder.binding.title.setTextColor(
                    if (participant.id == highlightedId) AppTheme.primaryColor()
                    else MaterialColors.getColor(holder.binding.title, R.attr.titleTextColor, holder.binding.name.currentTextColor)
                )

                // The avatar is loaded only when a URL exists; otherwise the initials below are
                // shown instead.
                participant.profile?.avatarUrl?.let { holder.binding.image.load(it) }

                holder.binding.initials.text = participant.initials()
                holder.binding.initials.visibility =
                    if (participant.profile?.avatarUrl == null) View.VISIBLE else View.GONE

                holder.binding.name.text = participant.fullName()

                // BEFORE and AFTER bind the result once, DURING launches a live-update job, and
                // any other state binds no result.
                when (participant.raceInfo.raceState) {
                    RaceState.BEFORE, RaceState.AFTER -> holder.bindResult(participant, state)

                    RaceState.DURING -> {
                        // Live results keep updating until the job is cancelled
                        val job = holder.coroutineScope.launch {
                            holder.bindLiveResult(participant, state)
                        }
                        // Removes finished jobs first so the list only grows with live ones.
                        activeJobs.removeAll { !it.isActive }
                        activeJobs.add(job)
                        holder.job = job
                    }

                    else -> Unit
                }

                holder.binding.divider.visibility = if (hasDivider) View.VISIBLE else View.GONE
            }

            is LoadPreviousViewHolder -> {
                // The load runs whenever this row is bound, for example when it scrolls into view,
                // not on a tap.
                onLoadPreviousClick()
            }

            is LoadNextViewHolder -> {
                onLoadNextClick()
            }
        }
    }

    /**
     * Example: two participants with hasPrevious and hasNext give ["load_previous", p1, p2,
     * "load_next"]. With no data and no previous page the list is ["empty"], and "load_next" is
     * dropped even if hasNext is true.
     */
    fun submitParticipants(data: List<Participant>, hasPrevious: Boolean, hasNext: Boolean) {
        val items = mutableListOf<Any>()
        // Add previous button if available
        if (hasPrevious) {
            items.add("load_previous")
        }

        items.addAll(data)

        // Empty only when there is no data and no previous row; the empty row then takes the place
        // of "load_next".
        if (items.isEmpty() && showEmptyState) {
            items.add("empty")
        } else if (hasNext) {
            // Add next button if available
            items.add("load_next")
        }

        submitList(items)
    }

    companion object {
        private const val TYPE_PARTICIPANT = 0
        private const val TYPE_LOAD_PREVIOUS = 1
        private const val TYPE_LOAD_NEXT = 2
        private const val TYPE_EMPTY = 3

        private val participantDiffCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is Participant && newItem is Participant -> oldItem.id == newItem.id
                    // Two marker strings never count as the same item. DiffUtil therefore removes
                    // and reinserts them on every submit, which rebinds them and fires their load
                    // callbacks again.
                    oldItem is String && newItem is String -> false
                    else -> oldItem::class == newItem::class
                }
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is Participant && newItem is Participant -> oldItem == newItem
                    else -> oldItem == newItem
                }
            }
        }
    }
}
